/*
 * Declares the operations of a two-player tic-tac-toe game on a fixed grid, where both squares and
 * players are Owner values. A caller starts or resets a game with restart and checks a square with
 * validSquare and legalMove before calling play. It reads the game state through getTurn,
 * getSquare, getWinner, numberOfRounds and gameOver. The grid size and the line length needed to
 * win are shared constants, so every implementation loops over the same bounds.
 */
package fr.brirevik.l3miage.morpion;

/**
 * Implementations keep the board, the turn and the winner between calls, so one instance holds one
 * game at a time and restart reuses it.
 */
public interface AbstractTicTacToe {

    /**
     * With these values, valid indices run from 0 to 2, the range quoted in the method docs, and a
     * full grid holds 3 * 3 = 9 marks.
     */
    public static final int BOARD_WIDTH = 3;
    public static final int BOARD_HEIGHT = 3;

    /**
     * This equals both sides, so a winning line spans a whole row, column or diagonal. Start
     * positions along a line run from 0 to size - WINNING_COUNT, here 3 - 3 = 0.
     */
    public static final int WINNING_COUNT = 3;

    /**
     * Re-initialise en début de partie.
     */
    public void restart();

    /**
     * Retourne le joueur courant.
     * 
     * @return FIRST ou SECOND selon le tour courant, FIRST pour le premier joueur
     *         SECOND pour le second.
     */
    public Owner getTurn();

    /**
     * Retourne la case à une ligne et une colonne données.
     * 
     * @param row    indice de ligne entre 0 et 2
     * @param column indice de colonne entre 0 et 2
     * @return NONE si la case est vide, FIRST si le joueur FIRST l'a prise, SECOND
     *         si le joueur SECOND l'a prise.
     * @pre req validSquare(int, int)row et column
     * @throws InvalidParameterException si l'un des paramètres est en dehors du
     *                                   plateau, c'est-à-dire si la précondition
     *                                   n'est pas satisfaite.
     */
    public Owner getSquare(int row, int column);

    /**
     * Retourne le vainqueur dans son état courant. Le vainqueur est le joueur qui a
     * aligné {@code AbstractTicTacToe.WINNING_COUNT} pions de suite à un moment
     * donné de la partie.
     * 
     * @return NONE si aucun des deux joueurs n'a encore gagné, FIRST si le joueur
     *         FIRST a maintenant gagné et SECOND si le joueur SECOND a gagné.
     */
    public Owner getWinner();

    /**
     * Verifie si la case donnée est bien située dans le plateau.
     * 
     * @param row
     * @param column
     * @return true si la case est bien située dans le plateau de morpion, faux sinon.
     */
    public boolean validSquare(int row, int column);

    /**
     * Passe la main au joueur suivant.
     */
    public void nextPlayer();

    /**
     * Fait jouer le joueur courant à une ligne et une colonne données.
     * 
     * @pre legalMove(int, int)row and column
     * @param row    indice de ligne entre 0 et 2
     * @param column indice de colonne entre 0 et 2
     * @throws InvalidParameterException si l'un des paramètres est en dehors du
     *                                   plateau, c'est-à-dire si la précondition
     *                                   n'est pas satisfaite.
     */
    public void play(int row, int column);

    /**
     * Vérifie si le coup demandé (validSquare(int, int)row, column) est possible.
     * 
     * @param row    indice de ligne entre 0 et 2
     * @param column indice de colonne entre 0 et 2
     * @return vrai si le joueur courant peut jouer cette case car elle est vide,
     *         faux sinon.
     */
    public boolean legalMove(int row, int column);

    /**
     * La partie dure depuis un certain nombre de rounds.
     * 
     * @return le nombre de coups joués depuis le début de la partie.
     */
    public int numberOfRounds();

    /**
     * Vérifie si la partie est terminée, c'est à dire si un des joueurs a gagné ou
     * si la grille est remplie.
     * 
     * @return vrai si un des deux joueurs a gagné ou si la grille est complétement
     *         remplie, faux sinon.
     */
    public boolean gameOver();

}
