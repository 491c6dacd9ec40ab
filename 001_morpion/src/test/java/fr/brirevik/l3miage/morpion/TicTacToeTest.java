/*
 * Runs the same game scenarios against each of the ten versions, seen only as AbstractTicTacToe.
 * Each test builds a fresh game by reflection, feeds moves as flat row, column pairs through play,
 * and reads the grid through board, which flattens it row by row into one string. assertRefused
 * snapshots board, turn and round count before and after a refused move. The tests check a new or
 * restarted game, turn passing, off-board errors, refused moves, wins on each kind of line, and a
 * draw on a full board.
 */
package fr.brirevik.l3miage.morpion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Plays each version through AbstractTicTacToe only, as a caller of the interface does.
 */
class TicTacToeTest {

    /**
     * Each test draws its version from this array, so a new version is tested only once its class
     * is added here; every class needs a no-argument constructor for create.
     */
    static Class<?>[] versions() {
        return new Class<?>[] { TicTacToeV1.class, TicTacToeV2.class, TicTacToeV3.class, TicTacToeV4.class,
                TicTacToeV5.class, TicTacToeV6.class, TicTacToeV7.class, TicTacToeV8.class, TicTacToeV9.class,
                TicTacToeV10.class };
    }

    private static AbstractTicTacToe create(final Class<?> version) throws ReflectiveOperationException {
        return (AbstractTicTacToe) version.getDeclaredConstructor().newInstance();
    }

    /** Plays the moves given as row, column pairs. */
    private static void play(final AbstractTicTacToe game, final int... squares) {
        // Steps by two because squares[i] is the row and squares[i + 1] the column, so the array
        // must hold an even count.
        for (int i = 0; i < squares.length; i += 2)
            game.play(squares[i], squares[i + 1]);
    }

    private static String board(final AbstractTicTacToe game) {
        final Owner[] squares = new Owner[9];
        // Index i maps to row i / 3 and column i % 3, so i = 5 reads square (1, 2).
        for (int i = 0; i < 9; i++)
            squares[i] = game.getSquare(i / 3, i % 3);
        return Arrays.toString(squares);
    }

    /** Asserts that a move is not legal and that playing it leaves board, turn and rounds as they were. */
    private static void assertRefused(final AbstractTicTacToe game, final int row, final int column) {
        // play must return quietly on a legal square that is refused, since an exception here
        // would fail the test before the comparison.
        final String before = board(game) + game.getTurn() + game.numberOfRounds();
        assertFalse(game.legalMove(row, column));
        game.play(row, column);
        assertEquals(before, board(game) + game.getTurn() + game.numberOfRounds());
    }

    private static void assertNewGame(final AbstractTicTacToe game) {
        // Collections.nCopies(...).toString() and Arrays.toString both print "[a, b, ...]", so an
        // empty board matches nine NONE values.
        assertEquals(Collections.nCopies(9, Owner.NONE).toString(), board(game));
        assertEquals(Owner.FIRST, game.getTurn());
        assertEquals(0, game.numberOfRounds());
        assertEquals(Owner.NONE, game.getWinner());
        assertFalse(game.gameOver());
    }

    @ParameterizedTest
    @MethodSource("versions")
    void newAndRestartedGamesAreEmpty(final Class<?> version) throws ReflectiveOperationException {
        final AbstractTicTacToe game = create(version);
        assertNewGame(game);
        // FIRST takes (0,0), (0,1) and (0,2), so restart is tried on a game already won.
        play(game, 0, 0, 1, 1, 0, 1, 2, 2, 0, 2);
        game.restart();
        assertNewGame(game);
    }

    @ParameterizedTest
    @MethodSource("versions")
    void playMarksTheMoverAndPassesTheTurn(final Class<?> version) throws ReflectiveOperationException {
        final AbstractTicTacToe game = create(version);
        game.play(1, 2);
        assertEquals(Owner.FIRST, game.getSquare(1, 2));
        assertEquals(Owner.SECOND, game.getTurn());
        game.play(2, 0);
        assertEquals(Owner.SECOND, game.getSquare(2, 0));
        assertEquals(Owner.FIRST, game.getTurn());
        assertEquals(2, game.numberOfRounds());
    }

    @ParameterizedTest
    @MethodSource("versions")
    void refusedMovesChangeNothing(final Class<?> version) throws ReflectiveOperationException {
        final AbstractTicTacToe game = create(version);
        assertFalse(game.validSquare(3, 0));
        assertFalse(game.validSquare(0, -1));
        // Off-board coordinates throw InvalidParameterException from play, getSquare and
        // legalMove, while validSquare only answers false.
        assertThrows(InvalidParameterException.class, () -> game.play(3, 0));
        assertThrows(InvalidParameterException.class, () -> game.getSquare(0, -1));
        assertThrows(InvalidParameterException.class, () -> game.legalMove(-1, 3));

        game.play(1, 1);
        assertRefused(game, 1, 1);
        assertEquals(1, game.numberOfRounds());

        // With (1,1) already FIRST's, FIRST adds (1,0) and (1,2) to fill row 1 on the fifth move;
        // the free square (2,2) is then refused because the game is over.
        play(game, 0, 0, 1, 0, 0, 1, 1, 2);
        assertTrue(game.gameOver());
        assertRefused(game, 2, 2);
        assertEquals(5, game.numberOfRounds());
        assertEquals(Owner.FIRST, game.getWinner());
    }

    @ParameterizedTest
    @MethodSource("versions")
    void threeInALineWin(final Class<?> version) throws ReflectiveOperationException {
        final AbstractTicTacToe game = create(version);
        final int[][] games = {
                { 1, 0, 0, 0, 1, 1, 2, 2, 1, 2 }, // FIRST on row 1
                { 0, 0, 0, 2, 1, 1, 1, 2, 2, 0, 2, 2 }, // SECOND on column 2
                { 0, 0, 0, 1, 1, 1, 0, 2, 2, 2 }, // FIRST on the diagonal
                { 2, 0, 0, 0, 1, 1, 0, 1, 0, 2 }, // FIRST on the anti-diagonal
        };
        for (final int[] moves : games) {
            // One game object serves all four lines, so restart must clear the previous win.
            game.restart();
            play(game, moves);
            assertTrue(game.gameOver(), Arrays.toString(moves));
            // Ten entries are five moves, an odd count, so FIRST made the winning move; twelve are
            // six, so SECOND did, and only the even move counts give length % 4 == 0.
            assertEquals(moves.length % 4 == 0 ? Owner.SECOND : Owner.FIRST, game.getWinner(),
                    Arrays.toString(moves));
            assertEquals(moves.length / 2, game.numberOfRounds());
        }
    }

    @ParameterizedTest
    @MethodSource("versions")
    void fullBoardWithNoLineIsADraw(final Class<?> version) throws ReflectiveOperationException {
        final AbstractTicTacToe game = create(version);
        // Eight moves leave rows F S F, F S ., S F F with no line; FIRST's ninth move at (2,2)
        // fills the board and still makes no line, so the game ends with no winner.
        play(game, 0, 0, 0, 1, 0, 2, 1, 1, 2, 1, 1, 2, 1, 0, 2, 0);
        assertFalse(game.gameOver());
        game.play(2, 2);
        assertTrue(game.gameOver());
        assertEquals(Owner.NONE, game.getWinner());
        assertEquals(9, game.numberOfRounds());
        assertFalse(board(game).contains("NONE"));
    }
}
