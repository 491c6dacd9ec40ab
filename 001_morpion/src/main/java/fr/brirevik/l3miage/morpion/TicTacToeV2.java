/*
 * Keeps a 3 by 3 Owner grid, the current turn, a count of placed marks and the last winner found.
 * play checks bounds and asks legalMove; on success it marks the square, passes the turn and counts
 * the move. gameOver runs afterwards whether or not a mark was placed. gameOver scans rows, columns
 * and both diagonals through check, which records the owner of a full line in winner.
 */
package fr.brirevik.l3miage.morpion;

import java.security.InvalidParameterException;

public class TicTacToeV2 implements AbstractTicTacToe {

    protected Owner turn;
    private Owner winner;
    private Owner[][] board;
    /**
     * Marks placed since restart; 9 of them mean a full board.
     */
    private int count = 0;

    public TicTacToeV2() {
        this.turn = Owner.FIRST;
        this.winner = Owner.NONE;
        // New cells start as null and are replaced below with NONE, the empty value the rest of
        // the class expects.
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
        }
        // This sits outside the if, so winner is refreshed even after a refused move; the boolean
        // is dropped.
        this.gameOver();
    }

    public boolean legalMove(final int row, final int column) {
        if (!this.validSquare(row, column))
            throw new InvalidParameterException();
        else {
            // gameOver is evaluated here too, which makes every square illegal after a completed
            // line or on a full board, and it may update winner.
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
        // Row starts are (r,0) and column starts are (0,c) for 0..2, six lines, because 3 -
        // WINNING_COUNT leaves one start along each line. check comes before ||, so every line is
        // tested.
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
        // Throws if either end is off the board; the last square is begin + dir * (WINNING_COUNT -
        // 1), so (0,1) going downward reaches (2,1).
        if (!(this.validSquare(beginRow, beginColumn) &&
                this.validSquare(beginRow
                                + (dirRow * AbstractTicTacToe.WINNING_COUNT - dirRow),
                        beginColumn
                                + (dirColumn * AbstractTicTacToe.WINNING_COUNT - dirColumn))))
            throw new InvalidParameterException();

        final Owner first = this.board[beginRow][beginColumn];
        // An empty start can never win, so the loop does not run for it.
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
