/*
 * Maintains a 3 by 3 Owner board, whose turn it is, how many marks were placed and the winner last
 * detected. play validates the square and lets legalMove decide, then writes the mark, hands over
 * the turn and counts it. In every case it finishes with gameOver. gameOver checks all rows,
 * columns and both diagonals through check, which stores the owner of any complete line in winner.
 */
package fr.brirevik.l3miage.morpion;

import java.security.InvalidParameterException;

public class TicTacToeV3 implements AbstractTicTacToe {

    protected Owner turn;
    private Owner winner;
    private Owner[][] board;
    /**
     * Reaching 9, the number of squares, makes gameOver true with or without a winner.
     */
    private int count = 0;

    public TicTacToeV3() {
        this.turn = Owner.FIRST;
        this.winner = Owner.NONE;
        board = new Owner[BOARD_HEIGHT][BOARD_WIDTH];

        for (int i = 0; i < AbstractTicTacToe.BOARD_HEIGHT; i++) {
            for (int j = 0; j < AbstractTicTacToe.BOARD_WIDTH; j++) {
                // Replaces the null values of a fresh array with NONE, which legalMove and check
                // treat as empty.
                board[i][j] = Owner.NONE;
            }
        }
    }

    public void restart() {
        for (int i = 0; i < AbstractTicTacToe.BOARD_HEIGHT; i++) {
            for (int j = 0; j < AbstractTicTacToe.BOARD_WIDTH; j++)
                board[i][j] = Owner.NONE;
        }
        this.turn = Owner.FIRST;
        this.winner = Owner.NONE;
        this.count = 0;
    }

    public Owner getTurn() {
        return this.turn;
    }

    public Owner getSquare(final int row, final int column) {
        if (!this.validSquare(row, column))
            throw new InvalidParameterException();

        return this.board[row][column];
    }

    public Owner getWinner() {
        return this.winner;
    }

    public boolean validSquare(final int row, final int column) {
        // Accepts 0 to 2 for both indices; anything else, including negatives, is false.
        if (0 > row
                || row >= AbstractTicTacToe.BOARD_HEIGHT
                || 0 > column || column >= AbstractTicTacToe.BOARD_WIDTH)
            return false;

        return true;
    }

    public void nextPlayer() {
        // turn only ever holds FIRST or SECOND, so opposite swaps them.
        this.turn = this.turn.opposite();
    }

    public void play(final int row, final int column) {
        if (!this.validSquare(row, column))
            throw new InvalidParameterException();

        if (this.legalMove(row, column)) {
            this.board[row][column] = this.turn;
            this.nextPlayer();
            this.count++;
        }
        // Runs even when the move was refused, so winner stays current; the result is unused.
        this.gameOver();
    }

    public boolean legalMove(final int row, final int column) {
        if (!this.validSquare(row, column))
            throw new InvalidParameterException();
        else {
            // Because gameOver is part of this test, no square is legal once a line is complete or
            // the board is full.
            if (this.board[row][column] == Owner.NONE && this.gameOver() == false)
                return true;
            else {
                return false;
            }

        }

    }

    public int numberOfRounds() {
        return this.count;
    }

    public boolean gameOver() {
        boolean over = (this.count == AbstractTicTacToe.BOARD_HEIGHT * AbstractTicTacToe.BOARD_WIDTH);
        // over starts from the full-board test, and check is placed before ||, so all eight lines
        // are examined and the last complete one scanned is left in winner.
        for (int row = 0; row < AbstractTicTacToe.BOARD_HEIGHT; row++)
            for (int column = 0; column <= AbstractTicTacToe.BOARD_WIDTH
                    - AbstractTicTacToe.WINNING_COUNT; column++)
                over = check(row, column, 0, 1) || over;

        for (int row = 0; row <= AbstractTicTacToe.BOARD_HEIGHT
                - AbstractTicTacToe.WINNING_COUNT; row++)
            for (int column = 0; column < AbstractTicTacToe.BOARD_WIDTH; column++)
                over = check(row, column, 1, 0) || over;

        for (int row = 0; row <= (AbstractTicTacToe.BOARD_HEIGHT
                - AbstractTicTacToe.WINNING_COUNT); row++)
            for (int column = 0; column <= (AbstractTicTacToe.BOARD_WIDTH
                    - AbstractTicTacToe.WINNING_COUNT); column++)
                over = check(row, column, 1, 1) || over;
        // Begins at row 2 so that the upward step dirRow = -1 reaches (1,1) and then (0,2).
        for (int row = AbstractTicTacToe.WINNING_COUNT - 1; row < AbstractTicTacToe.BOARD_HEIGHT; ++row)
            for (int column = 0; column <= AbstractTicTacToe.BOARD_WIDTH
                    - AbstractTicTacToe.WINNING_COUNT; ++column)
                over = check(row, column, -1, 1) || over;
        return over;
    }

    private boolean check(final int beginRow, final int beginColumn,
                          final int dirRow, final int dirColumn) {
        if (!(this.validSquare(beginRow, beginColumn) &&
                this.validSquare(beginRow
                                + (dirRow * AbstractTicTacToe.WINNING_COUNT - dirRow),
                        beginColumn
                                + (dirColumn * AbstractTicTacToe.WINNING_COUNT - dirColumn))))
            throw new InvalidParameterException();

        // The line belongs to the owner of its first square, and a NONE start fails at once.
        final Owner first = this.board[beginRow][beginColumn];
        boolean winning = first != Owner.NONE;
        for (int i = 1; i < AbstractTicTacToe.WINNING_COUNT && winning; ++i) {
            final Owner current = this.board[beginRow + dirRow * i][beginColumn
                    + dirColumn * i];
            winning = winning && current == first;
        }
        if (winning)
            this.winner = first;

        return winning;
    }

}
