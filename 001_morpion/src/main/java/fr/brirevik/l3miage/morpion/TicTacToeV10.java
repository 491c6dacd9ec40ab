/*
 * Runs one tic-tac-toe game on a 3 by 3 Owner grid and tracks the turn, a move count and the last
 * winner seen. A play that legalMove accepts stores the mark, passes the turn, counts a round and
 * then calls gameOver, whose line scans go through check and write the owner of any complete line
 * into winner; a refused play changes nothing. legalMove also calls gameOver, so merely asking
 * whether a move is allowed refreshes winner, and once the game has ended it answers false for
 * every square.
 */
package fr.brirevik.l3miage.morpion;

import java.security.InvalidParameterException;

public class TicTacToeV10 implements AbstractTicTacToe {

    protected Owner turn;
    private Owner winner;
    private Owner[][] board;
    private int count = 0;

    public TicTacToeV10() {
        this.turn = Owner.FIRST;
        this.winner = Owner.NONE;
        // Cells of a fresh array are null; the loop sets them to NONE because legalMove and check
        // compare against NONE.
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
        // The ranges are half-open, from 0 up to but excluding the size, so (2,2) is valid and
        // (3,1) is not.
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
            // The return value is unused; the call is there for its effect on winner.
            this.gameOver();
        }
    }

    public boolean legalMove(final int row, final int column) {
        if (!this.validSquare(row, column))
            throw new InvalidParameterException();
        else {
            // Because this calls gameOver, a square is refused once a line is complete or all 9
            // moves are counted, even if it is still NONE.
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
        // The board counts as full when count reaches 3 * 3 = 9.
        boolean over = (this.count == AbstractTicTacToe.BOARD_HEIGHT * AbstractTicTacToe.BOARD_WIDTH);
        // Rows start at (r,0) and columns at (0,c) for r and c in 0..2, since the start range
        // along a line is 0..size - WINNING_COUNT = 0..0. check comes before ||, so a true over
        // never skips a call.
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
        // Starting at row 2 and climbing with dirRow -1 covers (2,0), (1,1) and (0,2).
        for (int row = AbstractTicTacToe.WINNING_COUNT - 1; row < AbstractTicTacToe.BOARD_HEIGHT; ++row)
            for (int column = 0; column <= AbstractTicTacToe.BOARD_WIDTH
                    - AbstractTicTacToe.WINNING_COUNT; ++column)
                over = check(row, column, -1, 1) || over;
        return over;
    }

    /**
     * Requires both ends of the line to be on the board, else throws; the far end is begin + dir *
     * (WINNING_COUNT - 1).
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
        // An empty start square can never count as a line, so winning begins false and the loop is
        // skipped.
        boolean winning = first != Owner.NONE;
        // Stops at the first mismatch; for example FIRST, FIRST, SECOND fails at i = 2.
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
