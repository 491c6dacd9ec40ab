/*
 * Plays 3x3 tic-tac-toe with the state kept in four fields: the board of Owner values, the player
 * to move, the winner and the number of accepted moves. A move enters play, which throws
 * InvalidParameterException for coordinates outside 0..2 and uses legalMove to require an empty
 * square and an unfinished game. It then stores the current player, switches turn, increments
 * count and calls gameOver. gameOver ends the game when count is 9 or when check finds three equal
 * non-empty squares on a row, column or diagonal. check writes that owner into winner as a side
 * effect, so winner stays NONE on a draw.
 */
package fr.brirevik.l3miage.morpion;

import java.security.InvalidParameterException;

/**
 * Une version du jeu sans erreur mais moins qualitative
 */
public class TicTacToeV9 implements AbstractTicTacToe {

	protected Owner turn;
	private Owner winner;
	/**
	 * Indexed as board[row][column], with row and column from 0 to 2.
	 */
	private Owner[][] board;
	/**
	 * Counts accepted moves only, so it runs from 0 to 9; gameOver reads 9 as a full board.
	 */
	private int count;

	/** Le constructeur du jeu vide */
	public TicTacToeV9() {
		this.turn = Owner.FIRST;
		this.winner = Owner.NONE;
		this.count = 0;
		this.board = new Owner[BOARD_HEIGHT][BOARD_WIDTH];
		for (int i = 0; i < BOARD_HEIGHT; i++)
			for (int j = 0; j < BOARD_WIDTH; j++)
				this.board[i][j] = Owner.NONE;
	}

	/**
	 * Cette méthode réinitialise le jeu de morpion.
	 */
	public void restart() {
		for (int i = 0; i < BOARD_HEIGHT; i++)
			for (int j = 0; j < BOARD_WIDTH; j++)
				this.board[i][j] = Owner.NONE;
		this.turn = Owner.FIRST;
		this.winner = Owner.NONE;
		this.count = 0;
	}

	/**
	 * Cette méthode donne le joueur au tour actuel.
	 * 
	 * @return le joueur courant : FIRST ou SECOND.
	 */
	public Owner getTurn() {
		return this.turn;
	}

	/**
	 * Cette méthode retourne une case du jeu.
	 * 
	 * @param row
	 *            la ligne de la case.
	 * @param column
	 *            la colonne de la case.
	 * @return le pion ou l'absence de pion se trouvant à la ligne “row” et à la
	 *         colonne “column”. InvalidParameterException : Si validSquare(row,
	 *         column) retourne false.
	 */
	public Owner getSquare(int row, int column) {
		if (!this.validSquare(row, column))
			throw new InvalidParameterException();
		return this.board[row][column];
	}

	/**
	 * Cette méthode retourne le gagnant.
	 * 
	 * @return Retourne le propriétaire des pions formant une ligne gagnante (FIRST
	 *         ou SECOND). Retourne NONE si aucun joueur n'a gagné.
	 */
	public Owner getWinner() {
		return this.winner;
	}

	/**
	 * Cette méthode vérifie si une case est valide.
	 * 
	 * @param row
	 *            la ligne de la case.
	 * @param column
	 *            la colonne de la case.
	 * @return vrai si la case fait partie du jeu.
	 */
	public boolean validSquare(int row, int column) {
		if ((row < BOARD_HEIGHT) && (row >= 0) && (column < BOARD_WIDTH) && (column >= 0))
			return true;
		else
			return false;
	}

	/** Cette méthode permet de passer au joueur suivant. */
	public void nextPlayer() {
		this.turn = this.turn.opposite();
	}

	/**
	 * Cette méthode place un pion en ligne “row” et colonne “column”.
	 * 
	 * @param row
	 *            la ligne de la case.
	 * @param column
	 *            la colonne de la case.
	 */
	public void play(int row, int column) {
		if (!this.validSquare(row, column))
			throw new InvalidParameterException();
		if (this.legalMove(row, column)) {
			// The piece is written before nextPlayer so it takes the owner of the turn that made
			// the move.
			this.board[row][column] = this.turn;
			this.nextPlayer();
			this.count++;
			this.gameOver(); // Test Nécessaire pour mettre à jour le statut gagnant
		}
	}

	/**
	 * Cette méthode vérifie si le coup est légal.
	 * 
	 * @param row
	 *            la ligne de la case.
	 * @param column
	 *            la colonne de la case.
	 * @return vrai si le coup est légal. InvalidParameterException : Si
	 *         validSquare(row, column) retourne false.
	 */
	public boolean legalMove(int row, int column) {
		if (!this.validSquare(row, column))
			throw new InvalidParameterException();

		// Besides its result, gameOver updates winner through check, so asking whether a move is
		// legal can set the winner.
		if ((board[row][column] == Owner.NONE) && (!this.gameOver()))
			return true;
		else
			return false;
	}

	/**
	 * Cette méthode donne le numéro de la manche.
	 * 
	 * @return le nombre de coups déjà joués.
	 */
	public int numberOfRounds() {
		return this.count;
	}

	/**
	 * Cette méthode vérifie si le jeu est terminé.
	 * 
	 * @return retourne vrai si le jeu est terminé (un joueur a gagné ou le nombre de
	 *         coups déjà joué est de 9).
	 */
	/*
	 * C'est seulement ici que la matrice de taille variabe prend son sens.
	 */
	public boolean gameOver() {
		boolean b = (count == BOARD_HEIGHT * BOARD_WIDTH);

		// The inner loop runs only for column 0, so each of the three rows is checked once from
		// its left end, stepping (0,1).
		for (int row = 0; row < BOARD_HEIGHT; row++)
			for (int column = 0; column <= BOARD_WIDTH - WINNING_COUNT; column++)
				b = this.check(row, column, 0, 1) || b;

		for (int row = 0; row <= BOARD_HEIGHT - WINNING_COUNT; row++)
			for (int column = 0; column < BOARD_WIDTH; column++)
				b = this.check(row, column, 1, 0) || b;

		for (int row = 0; row <= BOARD_HEIGHT - WINNING_COUNT; row++)
			for (int column = 0; column <= BOARD_WIDTH - WINNING_COUNT; column++)
				b = this.check(row, column, 1, 1) || b;

		// The anti-diagonal starts bottom-left at (2,0) and steps (-1,1): (2,0), (1,1), (0,2).
		for (int row = WINNING_COUNT - 1; row < BOARD_HEIGHT; row++)
			for (int column = 0; column <= BOARD_WIDTH - WINNING_COUNT; column++)
				b = this.check(row, column, -1, 1) || b;

		return b;
	}

	/**
	 * Cette méthode vérifie s'il se trouve une ligne gagnate sur un bloc de taille
	 * variable.
	 * 
	 * @param beginRow
	 *            la ligne de la première case du bloc.
	 * @param beginColumn
	 *            la colonne de la première case du bloc.
	 * @param dirRow
	 *            la direction des lignes.
	 * @param dirColumn
	 *            la direction des colonnes.
	 * @return Ce méthode vérifie si une ligne gagnate est présente dans un bloc 3x3
	 *         ; elle retourne vrai dans ce cas.
	 */
	private boolean check(int beginRow, int beginColumn, int dirRow, int dirColumn) {
		// Only the end squares are validated; with steps of -1, 0 or 1 the middle square lies
		// between them.
		if (!(this.validSquare(beginRow, beginColumn) && this.validSquare(beginRow + dirRow * (WINNING_COUNT - 1),
				beginColumn + dirColumn * (WINNING_COUNT - 1))))
			throw new InvalidParameterException();

		Owner owner1 = this.board[beginRow][beginColumn]; // Premiere case du bloc
		boolean b = (owner1 != Owner.NONE);
		int i = 1;
		// Stops at the first differing square; when the first square is NONE the loop never runs
		// and false is returned.
		while (b && (i < WINNING_COUNT)) {
			Owner owner = this.board[beginRow + dirRow * i][beginColumn + dirColumn * i];
			b = b && (owner == owner1);
			i++;
		}

		// When several lines are full, the last one found in gameOver's scan order decides winner.
		if (b)
			this.winner = owner1; // du bloc

		return b;
	}

}
