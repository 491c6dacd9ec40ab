package fr.brirevik.l3miage.prg.list_util;

/**
 * interface pour les valeurs stockees dans une List<>
 * <p>
 * elle impose aux objets de la classe de fournir
 * des logiques de copie, affichage, comparaison
 * conformes aux envies de l'implementeur (l'usager de la classe)
 * <p>
 * il est important de regarder le standard toString
 */

public interface SuperT<T> {
    /**
     * methode pour copier le contenu
     *
     * @return une copie du contenu de l'instance de la classe implementant SuperT
     */

    T copyOf();

    /**
     * comparaison
     * les differences par 'equals' sont associees
     * au contenu d'une liste
     *
     * @param v l'objet devant etre compare a l'instance
     * @return true si les contenus sont equivalents
     */
    @Override
    boolean equals(Object v);

    /**
     * conversion en chaine de caracteres a utiliser
     * pour l'edition des listes a imprimer
     */

    String toString();

}
