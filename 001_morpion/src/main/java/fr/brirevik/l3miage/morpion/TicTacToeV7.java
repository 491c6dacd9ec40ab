/*
 * A 3x3 tic-tac-toe game held in shared instance fields: the board, the player to move, the winner
 * and the number of moves. play rejects out-of-range coordinates with InvalidParameterException
 * and ignores a move that legalMove refuses. It calls gameOver after every call, so winner
 * reflects the board. gameOver runs check over each row, column and diagonal. check reads three
 * squares from a start square along a step direction and records the owner of a full line in
 * winner.
 */
package fr.brirevik.l3miage.morpion;

import java.security.InvalidParameterException;

public class TicTacToeV7 implements AbstractTicTacToe {

	protected Owner turn;
	private Owner winner;
	private Owner[][] board;
	/**
	 * Counts successful moves only; gameOver treats 9 as a finished game.
	 */
	private int count;

	public TicTacToeV7() {
		turn = Owner.FIRST;
		winner = Owner.NONE;
		count = 0;
		board = new Owner[BOARD_HEIGHT][BOARD_WIDTH];
		for (int i = 0; i < BOARD_HEIGHT; i++)
			for (int j = 0; j < BOARD_WIDTH; j++)
				board[i][j] = Owner.NONE;
	}

	public void restart() {
		for (int i = 0; i < BOARD_HEIGHT; i++)
			for (int j = 0; j < BOARD_WIDTH; j++)
				board[i][j] = Owner.NONE;
		turn = Owner.FIRST;
		winner = Owner.NONE;
		count = 0;
	}

	public Owner getTurn() {
		return turn;
	}

	public Owner getSquare(int row, int column) {
		if (!validSquare(row, column))
			throw new InvalidParameterException();
		return board[row][column];
	}

	public Owner getWinner() {
		return winner;
	}

	public boolean validSquare(int row, int column) {
		if ((row < BOARD_HEIGHT) && (row >= 0) && (column < BOARD_WIDTH) && (column >= 0))
			return true;
		else
			return false;
	}

	public void nextPlayer() {
		turn = turn.opposite();
	}

	public void play(int row, int column) {
		if (!validSquare(row, column))
			throw new InvalidParameterException();
		if (legalMove(row, column)) {
			board[row][column] = turn;
			nextPlayer();
			count++;
		}
		gameOver(); // Test Nécessaire pour mettre à jour le statut gagnant
	}

	public boolean legalMove(int row, int column) {
		if (!validSquare(row, column))
			throw new InvalidParameterException();

		if ((board[row][column] == Owner.NONE) && !gameOver())
			return true;
		else
			return false;
	}

	public int numberOfRounds() {
		return count;
	}

	public boolean gameOver() {
		boolean b = count == BOARD_HEIGHT * BOARD_WIDTH;

		for (int row = 0; row < BOARD_HEIGHT; row++)
			for (int column = 0; column <= BOARD_WIDTH - WINNING_COUNT; column++)
				b = check(row, column, 0, 1) || b;

		for (int row = 0; row <= BOARD_HEIGHT - WINNING_COUNT; row++)
			for (int column = 0; column < BOARD_WIDTH; column++)
				b = check(row, column, 1, 0) || b;

		for (int row = 0; row <= BOARD_HEIGHT - WINNING_COUNT; row++)
			for (int column = 0; column <= BOARD_WIDTH - WINNING_COUNT; column++)
				b = check(row, column, 1, 1) || b;

		// Starting at (2,0) with step (-1,1) visits (2,0), (1,1) and then (0,2).
		for (int row = WINNING_COUNT - 1; row < BOARD_HEIGHT; row++)
			for (int column = 0; column <= BOARD_WIDTH - WINNING_COUNT; column++)
				b = check(row, column, -1, 1) || b;

		return b;
	}

	private boolean check(int beginRow, int beginColumn, int dirRow, int dirColumn) {
		// Only the two end squares are checked; with steps of -1, 0 or 1 the middle square lies
		// between them.
		if (!(validSquare(beginRow, beginColumn) && validSquare(beginRow + dirRow * (WINNING_COUNT - 1),
				beginColumn + dirColumn * (WINNING_COUNT - 1))))
			throw new InvalidParameterException();

		Owner owner1 = board[beginRow][beginColumn]; // Premiere case du bloc
		boolean b = (owner1 != Owner.NONE);
		int i = 1;
		// Stops at the first square that differs from owner1, or at once when owner1 is NONE, so
		// an empty line never wins.
		while(i < WINNING_COUNT && b) {
			Owner owner = board[beginRow + dirRow * i][beginColumn + dirColumn * i];
			b = b && (owner == owner1);
			i++;
		}

		if (b)
			winner = owner1; // du bloc

		return b;
	}

}
