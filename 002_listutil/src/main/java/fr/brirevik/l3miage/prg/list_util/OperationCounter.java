package fr.brirevik.l3miage.prg.list_util;

/**
 * une interface pour compter les operations liees
 * a une structure de donnees
 *
 * tout le travail de comptage est fait par la structure elle-meme
 */

public interface OperationCounter {
    /**
     * remise a zero du compteur
     */
    void startCount();

    /**
     * lecture du compteur
     *
     * @return le nombre d'operations enregistrees
     */

    int getCount();
}
