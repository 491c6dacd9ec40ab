/*
 * A 3x3 tic-tac-toe game whose board, current player, winner and move count are fields read and
 * written by every method. A move goes through play, which throws on out-of-range coordinates and
 * asks legalMove whether the square is empty and gameOver is false. Only then does it place the
 * current player's piece, switch turn, count the move and refresh winner through gameOver.
 * legalMove and gameOver both reach check, so asking either one can set winner.
 */
package fr.brirevik.l3miage.morpion;

import java.security.InvalidParameterException;

public class TicTacToeV8 implements AbstractTicTacToe {

	/**
	 * Player placed by the next accepted move; changed by nextPlayer and reset by the constructor
	 * and restart.
	 */
	protected Owner turn;
	private Owner winner;
	private Owner[][] board;
	private int count;

	public TicTacToeV8() {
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
		// A refused move leaves board, turn and count as they were; legalMove has already run
		// gameOver.
		if (legalMove(row, column)) {
			board[row][column] = turn;
			nextPlayer();
			count++;
			gameOver(); // Test Nécessaire pour mettre à jour le statut gagnant
		}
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

		for (int row = WINNING_COUNT - 1; row < BOARD_HEIGHT; row++)
			for (int column = 0; column <= BOARD_WIDTH - WINNING_COUNT; column++)
				b = check(row, column, -1, 1) || b;

		return b;
	}

	private boolean check(int beginRow, int beginColumn, int dirRow, int dirColumn) {
		if (!(validSquare(beginRow, beginColumn) && validSquare(beginRow + dirRow * (WINNING_COUNT - 1),
				beginColumn + dirColumn * (WINNING_COUNT - 1))))
			throw new InvalidParameterException();

		Owner owner1 = board[beginRow][beginColumn]; // Premiere case du bloc
		boolean b = (owner1 != Owner.NONE);
		int i = 1;
		while(i < WINNING_COUNT && b){
			Owner owner = board[beginRow + dirRow * i][beginColumn + dirColumn * i];
			b = b && (owner == owner1);
			i++;
		}

		if (b)
			winner = owner1; // du bloc

		return b;
	}

}
