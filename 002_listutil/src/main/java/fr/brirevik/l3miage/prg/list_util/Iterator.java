package fr.brirevik.l3miage.prg.list_util;

/**
 * Interface pour les iterateurs de la classe List<> a utiliser an l3 miage
 * 
 * en demandeur:
 *   un programme utilisant un iterateur sur une liste
 *   doit etre capable de programmer en utilisant
 *   les primitives presentes dans cette interface
 *   
 *   Aucune autre primitive ne peut tre utilisee
 *   
 * en implementeur :
 *    plusieurs iterateurs peuvent etre construits sur une liste
 *   (les modifs avec un iterateur feront echouer les autres iterateurs)
 *   
 *  il est impossible de supprimer le drapeau a partir d'un iterateur
 *  toute autre suppression ou insertion au niveau d'un iterateur
 *  invalidera les autres iterateurs
 *
 *   une iteration partant du drapeau
 *   et se deplacant par nextValue
 *   traitera tous les elements de la liste
 *   
 * en communication :
 * 	il faut s'assurer que tous les iterateurs (demandeur et implementeur)
 * 	comprennent les memes messages, envoient et recoivent les memes valeurs
 *
 */
public interface Iterator<T> {

    /**
     * deplacer l'iterateur a droite :
     *   place l'element a droite de l'element courant
     */

    void goForward();

    /**
     * deplacer l'iterateur a gauche :
     *  place l'element a gauche de l'element courant
     */

    void goBackward();

    /**
     * mettre l'iterateur sur le premier element si elle n'est pas vide
     */

    void restart();

    /**
     *
     * @return vrai si l'élément courant est le drapeau
     */
    boolean isOnFlag();

    /**
     * retirer l'element courant
     * remarque: l'element suivant devient l'element courant
     */

    void remove();

    /**
     *
     * @return la valeur de l'element courant
     */
    T getValue();

    /**
     * deplacer l'iterateur d'une position a droite
     * et renvoyer la valeur du nouvel element courant
     *
     * @return la nouvelle valeur
     */

    T nextValue();

    /**
     * ajouter un element a gauche de l'element courant
     *
     * @param v la valeur a inserer
     */

    void addLeft(T v);

    /**
     * ajouter un element a droite de l'element courant
     *
     * @param v la valeur a inserer
     */

    void addRight(T v);

    /**
     * remplacer la valeur de l'element courant
     */

    void setValue(T v);

    /**
     * message de conversion en chaine de caracteres
     *
     * @return une chaine illustrant le contenu de l'iterateur
     */

    String toString();


}
