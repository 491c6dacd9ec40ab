/*
 * Holds a 3 by 3 grid of Owner values with the current turn, a move count and the winner found so
 * far. play checks that the square is on the board; when legalMove agrees, it stores the current
 * player's mark, switches turn and increments count. It calls gameOver afterwards in any case.
 * gameOver scans the eight possible lines with check, which writes the owner of a finished line
 * into winner, so getWinner reports the state as of the last scan.
 */
package fr.brirevik.l3miage.morpion;

import java.security.InvalidParameterException;

public class TicTacToeV4 implements AbstractTicTacToe {

    protected Owner turn;
    private Owner winner;
    private Owner[][] board;
    /**
     * Marks placed; gameOver compares this with 3 * 3 = 9.
     */
    private int count = 0;

    public TicTacToeV4() {
        this.turn = Owner.FIRST;
        this.winner = Owner.NONE;
        // Cells of a new array are null until the loop fills them with NONE.
        board = new Owner[BOARD_HEIGHT][BOARD_WIDTH];

        for (int i = 0; i < AbstractTicTacToe.BOARD_HEIGHT; i++) {
            for (int j = 0; j < AbstractTicTacToe.BOARD_WIDTH; j++) {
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
        // Rejects rows or columns below 0 or at or above 3.
        if (0 > row
                || row >= AbstractTicTacToe.BOARD_HEIGHT
                || 0 > column || column >= AbstractTicTacToe.BOARD_WIDTH)
            return false;

        return true;
    }

    public void nextPlayer() {
        // turn is only ever set to FIRST or through opposite, so it alternates FIRST, SECOND,
        // FIRST.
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
        // The result is thrown away; the call only updates winner.
        this.gameOver();
    }

    public boolean legalMove(final int row, final int column) {
        if (!this.validSquare(row, column))
            throw new InvalidParameterException();
        else {
            // Asking about legality calls gameOver and so may set winner; after a win or on a full
            // board it returns false for every square.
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
        // Each loop covers the start squares from which WINNING_COUNT cells fit. For rows, column
        // runs 0..3 - 3 = 0, so only (r,0) is tested. check comes first in the || so that every
        // line is tested.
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
        for (int row = AbstractTicTacToe.WINNING_COUNT - 1; row < AbstractTicTacToe.BOARD_HEIGHT; ++row)
            for (int column = 0; column <= AbstractTicTacToe.BOARD_WIDTH
                    - AbstractTicTacToe.WINNING_COUNT; ++column)
                over = check(row, column, -1, 1) || over;
        return over;
    }

    private boolean check(final int beginRow, final int beginColumn,
                          final int dirRow, final int dirColumn) {
        // The far end is begin + dir * (WINNING_COUNT - 1); starting at (0,0) with (1,1) it is
        // (2,2). Either end being off the board throws.
        if (!(this.validSquare(beginRow, beginColumn) &&
                this.validSquare(beginRow
                                + (dirRow * AbstractTicTacToe.WINNING_COUNT - dirRow),
                        beginColumn
                                + (dirColumn * AbstractTicTacToe.WINNING_COUNT - dirColumn))))
            throw new InvalidParameterException();

        final Owner first = this.board[beginRow][beginColumn];
        boolean winning = first != Owner.NONE;
        // Walks squares i = 1 and 2 of the line and stops as soon as one differs from the first.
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
