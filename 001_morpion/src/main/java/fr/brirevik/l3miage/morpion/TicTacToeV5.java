/*
 * Models a tic-tac-toe game on a 3 by 3 Owner grid with the current turn, a move counter and the
 * last winner found. play checks that the square is on the board and, when legalMove agrees, writes
 * the current player's mark, passes the turn and counts the move; then it calls gameOver. legalMove
 * requires both an empty square and a game that is not over. gameOver looks at every row, column
 * and diagonal through check, which records the owner of a complete line in winner.
 */
package fr.brirevik.l3miage.morpion;

import java.security.InvalidParameterException;

public class TicTacToeV5 implements AbstractTicTacToe {

    protected Owner turn;
    private Owner winner;
    private Owner[][] board;
    /**
     * Moves counted since restart; 9 equals BOARD_HEIGHT * BOARD_WIDTH and ends the game.
     */
    private int count = 0;

    public TicTacToeV5() {
        this.turn = Owner.FIRST;
        this.winner = Owner.NONE;
        // Every cell of a new array is null, so the loop stores NONE to give legalMove and check
        // an empty value to compare with.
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
        // Valid rows and columns are 0, 1 and 2; 3 or -1 give false.
        if (0 > row
                || row >= AbstractTicTacToe.BOARD_HEIGHT
                || 0 > column || column >= AbstractTicTacToe.BOARD_WIDTH)
            return false;

        return true;
    }

    public void nextPlayer() {
        // opposite swaps FIRST and SECOND; turn is never NONE because it starts at FIRST.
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

        // Called only for the winner update; its result is not used.
        this.gameOver();
    }

    public boolean legalMove(final int row, final int column) {
        if (!this.validSquare(row, column))
            throw new InvalidParameterException();
        else {
            // Evaluating gameOver here can set winner as a side effect, and a finished game makes
            // every square illegal.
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
        // A full board sets over before any line is tested; the check calls stay to the left of ||
        // so none is skipped.
        boolean over = (this.count == AbstractTicTacToe.BOARD_HEIGHT * AbstractTicTacToe.BOARD_WIDTH);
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
        // The rising diagonal needs a start row that leaves WINNING_COUNT - 1 steps upward, hence
        // row 2 and the path (2,0), (1,1), (0,2).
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

        // The candidate owner is the start square; NONE cannot win, so winning starts false for an
        // empty start.
        final Owner first = this.board[beginRow][beginColumn];
        boolean winning = first != Owner.NONE;
        for (int i = 1; i < AbstractTicTacToe.WINNING_COUNT && winning; ++i) {
            final Owner current = this.board[beginRow + dirRow * i][beginColumn
                    + dirColumn * i];
            winning = winning && current == first;
        }
        // winner is only ever set here, never cleared, so it keeps the owner of the last complete
        // line found.
        if (winning)
            this.winner = first;

        return winning;
    }

}
