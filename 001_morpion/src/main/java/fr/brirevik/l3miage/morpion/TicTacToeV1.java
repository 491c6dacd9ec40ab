/*
 * Runs one tic-tac-toe game on a 3 by 3 Owner grid and keeps the current turn, the number of moves
 * and the last winner found. play rejects off-board squares and ignores occupied ones and any move
 * once the game is over. Otherwise it stores the current player's mark, passes the turn and counts
 * the move before calling gameOver. gameOver tests every line through check, which writes the owner
 * of a complete line into winner, and getWinner just returns that field.
 */
package fr.brirevik.l3miage.morpion;

import java.security.InvalidParameterException;

public class TicTacToeV1 implements AbstractTicTacToe {

    protected Owner turn;
    /**
     * Only check sets this, when it finds a full line; only the constructor and restart clear it.
     */
    private Owner winner;
    private Owner[][] board;
    /**
     * Counts accepted moves; gameOver treats 9, which is BOARD_HEIGHT * BOARD_WIDTH, as a full
     * board.
     */
    private int count = 0;

    public TicTacToeV1() {
        this.turn = Owner.FIRST;
        this.winner = Owner.NONE;
        // Every cell of a new array is null, so the loop sets each one to NONE, the value that
        // legalMove and check test for.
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
        if (0 > row
                || row >= AbstractTicTacToe.BOARD_HEIGHT
                || 0 > column || column >= AbstractTicTacToe.BOARD_WIDTH)
            return false;

        return true;
    }

    public void nextPlayer() {
        this.turn = this.turn.opposite();
    }

    public void play(final int row, final int column) {
        if (!this.validSquare(row, column))
            throw new InvalidParameterException();

        if (this.legalMove(row, column)) {
            this.board[row][column] = this.turn;
            this.nextPlayer();
            this.count++;
            // The result is ignored; the call is made so that check records a winner right after
            // the new mark.
            this.gameOver();
        }
    }

    public boolean legalMove(final int row, final int column) {
        if (!this.validSquare(row, column))
            throw new InvalidParameterException();
        if (this.board[row][column] == Owner.NONE && this.gameOver() == false)
            return true;

        return false;
    }

    public int numberOfRounds() {
        return this.count;
    }

    public boolean gameOver() {
        // A full board ends the game even with no winner, and the scans below can only raise over
        // to true.
        boolean over = (this.count == AbstractTicTacToe.BOARD_HEIGHT * AbstractTicTacToe.BOARD_WIDTH);
        // On a 3 by 3 board with a count of 3, the four scans test rows starting at (r,0), columns
        // starting at (0,c), the diagonal from (0,0) and the anti-diagonal from (2,0): eight lines
        // in all. check sits to the left of ||, so it runs on every line even after over is true.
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

    /**
     * Throws unless both the start and the last square, begin + dir * (WINNING_COUNT - 1), are on
     * the board; for (2,0) with direction (-1,1) the last square is (0,2). Returns true when the
     * start is not NONE and every square on the line matches it.
     */
    private boolean check(final int beginRow, final int beginColumn,
            final int dirRow, final int dirColumn) {
        if (!(this.validSquare(beginRow, beginColumn) &&
                this.validSquare(beginRow
                        + (dirRow * AbstractTicTacToe.WINNING_COUNT - dirRow),
                        beginColumn
                                + (dirColumn * AbstractTicTacToe.WINNING_COUNT - dirColumn))))
            throw new InvalidParameterException();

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
