/*
 * Keeps a 3x3 tic-tac-toe game in instance fields that every method shares: the board of Owner
 * values, the player to move, the winner and the count of moves. play checks the coordinates and
 * lets legalMove confirm that the square is empty and the game not over. It then writes the
 * current turn, switches player and counts the move. gameOver tests the three rows, three columns
 * and two diagonals with check, which stores the owner of any full line in winner as it goes; the
 * game also ends once 9 moves are counted.
 */
package fr.brirevik.l3miage.morpion;

import java.security.InvalidParameterException;

public class TicTacToeV6 implements AbstractTicTacToe {

	protected Owner turn;
	private Owner winner;
	private Owner[][] board;
	private int count;

	public TicTacToeV6() {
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
		// A full board ends the game even when no line is found, which is how a draw is reported.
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

		// The anti-diagonal is read as (2,0), (1,1), (0,2).
		for (int row = WINNING_COUNT - 1; row < BOARD_HEIGHT; row++)
			for (int column = 0; column <= BOARD_WIDTH - WINNING_COUNT; column++)
				b = check(row, column, -1, 1) || b;

		return b;
	}

	private boolean check(int beginRow, int beginColumn, int dirRow, int dirColumn) {
		if (!(validSquare(beginRow, beginColumn) && validSquare(beginRow + dirRow * (WINNING_COUNT - 1),
				beginColumn + dirColumn * (WINNING_COUNT - 1))))
			throw new InvalidParameterException();

		Owner owner1 = board[beginRow][beginColumn];
		// An empty first square never makes a line, so three empty squares don't count as a win.
		boolean b = (owner1 != Owner.NONE);
		for (int i = 1; i < WINNING_COUNT; i++) {
			Owner owner = board[beginRow + dirRow * i][beginColumn + dirColumn * i];
			b = b && (owner == owner1);
		}

		if (b)
			winner = owner1;

		return b;
	}

}
