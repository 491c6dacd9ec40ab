/*
 * Names a square's occupant or a player, where NONE means empty or nobody.
 */
package fr.brirevik.l3miage.morpion;

public enum Owner {
    NONE,
    FIRST,
    SECOND;

    /**
     * restitue le joueur adverse
     * 
     * @return l'adversaire du joueur courant
     */
    public Owner opposite() {
        // NONE has no opponent and maps to itself.
        switch (this) {
        case FIRST:
            return SECOND;
        case SECOND:
            return FIRST;
        default:
            return NONE;
        }
    }
}
