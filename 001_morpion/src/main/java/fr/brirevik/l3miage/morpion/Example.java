/*
 * Plays one game from the command line: the first argument names a version, TicTacToeV1 to
 * TicTacToeV10, and each other one is a move "row,column". Each move goes through validSquare, then
 * legalMove, then play, as the interface tells a caller; the board is printed after each accepted
 * move and a line after each refused one.
 */
package fr.brirevik.l3miage.morpion;

public class Example {

    public static void main(final String[] args) throws ReflectiveOperationException {
        if (args.length == 0) {
            System.out.println("usage: Example TicTacToeV1..TicTacToeV10 [row,column ...]");
            return;
        }
        final AbstractTicTacToe game = (AbstractTicTacToe) Class
                .forName("fr.brirevik.l3miage.morpion." + args[0])
                .getDeclaredConstructor().newInstance();

        for (int k = 1; k < args.length; k++) {
            final String[] move = args[k].split(",");
            final int row = Integer.parseInt(move[0].trim());
            final int column = Integer.parseInt(move[1].trim());
            final Owner player = game.getTurn();
            if (!game.validSquare(row, column)) {
                System.out.println(args[k] + ": off the board");
            } else if (!game.legalMove(row, column)) {
                System.out.println(args[k] + ": not a legal move");
            } else {
                game.play(row, column);
                System.out.println(player + " plays " + args[k]);
                printBoard(game);
            }
        }
        System.out.println("rounds: " + game.numberOfRounds());
        System.out.println("winner: " + game.getWinner());
        System.out.println("over: " + game.gameOver());
    }

    private static void printBoard(final AbstractTicTacToe game) {
        for (int row = 0; row < AbstractTicTacToe.BOARD_HEIGHT; row++) {
            final StringBuilder line = new StringBuilder();
            for (int column = 0; column < AbstractTicTacToe.BOARD_WIDTH; column++) {
                final Owner square = game.getSquare(row, column);
                line.append(square == Owner.FIRST ? 'X' : square == Owner.SECOND ? 'O' : '.');
            }
            System.out.println(line);
        }
    }
}
