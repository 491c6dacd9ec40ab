package fr.brirevik.l3miage.prg.list_util;

import java.util.ConcurrentModificationException;

/**
 * Classe List<> a utiliser en l3 miage
 * 
 * en demandeur:
 *   un programme utilisant une liste
 *   doit etre capable de programmer en utilisant
 *   les primitives presentes dans cette classe
 *   
 *   Aucune autre primitive ne peut être utilisee
 *   
 * en implementeur :
 *   le demandeur travaille sur une liste bidirectionnelle circulaire
 *   qui abrite les elements proprement dits :
 *    un drapeau et des elements remplis de valeurs.
 *   et eventuellement des iterateurs...
 * 
 *   il existe 2 pseudo-familles de listes
 *   les listes vides (reduites a leur drapeau)
 *   les listes non vides
 *   
 *   Les listes vides sont caracterisees par les points suivants:
 *    
 *   drapeau.right = drapeau.left = drapeau
 *   
 *   Les listes non vides sont caracterisees par les points suivants:
 *   
 *   drapeau.right != drapeau
 *   drapeau.left != drapeau
 *   
 * en communication :
 * 	il faut s'assurer que tous les autres participants (demandeur et implementeurs )
 * 	comprennent les memes messages, envoient et recoivent les memes valeurs
 *
 *  classe parametree par un type de donnee muni
 *      de l'interface SuperT
 */

public class List<T extends SuperT<T>> implements OperationCounter {

    /**
     * initialiseur statique pour connaitre la mise en oeuvre
     * et verifier que l'execution se base sur cette version
     */
    static {
        System.out.println("mise en oeuvre liste - version enseignant");
    }

    /**
     * drapeau = element remarquable de la liste
     * c'est son right qui est le vrai premier element
     * 1- right -> le premier element s'il existe, sinon
     * le drapeau. C'est aussi le premier element a visiter lors d'un parcours
     * 2- left -> le dernier element s'il existe, sinon
     * le drapeau.
     * 3- la valeur contenue est nulle et peut etre remplacee par une
     * valeur particuliere (cf. setFlag)
     */
    private Element flag;

    /**
     * element d'une liste bidirectionnelle circulaire
     * <p>
     * les elements contiennent trois composants :
     * une valeur de type generique T
     * left et right :
     * des liens vers les elements adjacents dans la liste par
     * la gauche et par la droite
     * <p>
     * le drapeau est lui aussi un element de la liste
     */

    private class Element {
        /**
         * structure pour stocker une valeur et ses liens dans la liste
         * <p>
         * value est de type T avec T implemente l'interface SuperT
         */

        private T value = null;
        /**
         * Both links stay null only until the element is linked in. The flag links to itself when
         * the list is empty.
         */
        private Element left = null;
        private Element right = null;
    }

    /**
     * un iterateur pour parcourir la liste
     * il stocke sa position courante
     * et le numero de version de la liste qu'il supporte
     */

    public class ListIterator implements Iterator<T> {
        /**
         * l'iterateur peut itérer
         * depuis une position
         * courante
         * et (grace au numero de version) on doit detecter si un iterateur a corrompu la liste associee depuis sa creation
         */

        /**
         *  le noeud courant : il est possible de visiter la liste
         *  soit en vision multi-directionnelle
         *      (goForward et goBackward)
         *  soit vision filtree :
         *      le deplacement ne se fait que par droite / right (nextValue)
         *
         *   ces deux axes peuvent etre melanges
         */

        private Element current;

        /**
         * un champ pour stocker le numero de version de la liste
         * registre au moment de la creation de l'iterateur
         * le numero de version permet a deux iterateurs de detecter que l'un des deux iterateurs a "corrompu" la liste
         */

        private int supportedListVersion;


        /**
         * methode de validation
         * voici donc la methode qui rend possible les controles
         * de concurrence
         */

        private void checkConcurrentModification() {
            // Any other iterator that mutates the list bumps version, so this one fails on its
            // next checked call.
            if (supportedListVersion != version) {
                throw new ConcurrentModificationException("The List<> has been modified by another iterator");
            }
        }

        /**
         * methode d'inscription d'une modification prevue (la sienne propre)
         * cette methode presente 2 aspects :
         * - mise a jour incrementale du numero global de modifications
         * de la liste
         * - mise a jour du compteur supporte pour que
         * l'iterateur qui mute la liste reste valide.
         */

        private void registerModification() {
            // Both counters move together, so the mutating iterator stays valid while every other
            // iterator becomes stale.
            version++;
            supportedListVersion++;
        }

        /**
         * Construction :
         * aucun argument : on reference la liste
         * et on se place sur le premier element (ou le drapeau si la liste est vide)
         */

        private ListIterator() {
            // On an empty list flag.right is the flag itself, so the iterator starts on the flag.
            this.current = flag.right;
            supportedListVersion = version;
        }

        /**
         * deplacer l'iterateur a droite
         * place l'element a droite de l'element courant
         */

        @Override
        public void goForward() {
            // Moving right from the last element reaches the flag, and moving on from the flag
            // wraps to the first element.
            checkConcurrentModification();
            current = current.right;
            count ++;
        }

        /**
         * deplacer l'iterateur a gauche
         * place l'element a gauche de l'element courant
         */

        @Override
        public void goBackward() {
            checkConcurrentModification();
            current = current.left;
            count ++;
        }

        /**
         * mettre l'iterateur sur le premier element
         * et resynchroniser sa version avec celle de la liste
         */

        @Override
        public void restart() {
            // There is no version check here, so restart is the only way to reuse an iterator
            // after another iterator changed the list.
            supportedListVersion = version;
            current = flag.right;
            count ++;
        }

        /**
         * formulation d'une interrogation
         *
         * @return vrai si l'élément courant est le drapeau
         */
        @Override
        public boolean isOnFlag() {
            // This is the loop stop test: a walk starting from flag.right ends here after visiting
            // every element once.
            checkConcurrentModification();
            if (current == flag) return true;
            else return false;
        }

        /**
         * retirer l'element courant
         * l'element suivant devient l'element courant
         */

        @Override
        public void remove() {
            // le programme demandeur ne peut supprimer le flag
            assert current != flag : "impossible de retirer le drapeau";
            // The assert only runs with assertions enabled. Without them, removing the flag would
            // unlink it from the ring.
            checkConcurrentModification();
            // The version is bumped before unlinking, so every other iterator is invalidated even
            // though this one stays valid.
            registerModification();
            Element temp = current;
            // prendre les elements adjacents
            Element leftNeighbor = current.left;
            Element rightNeighbor = current.right;
            // les deux elements adjacents coincnt le trou
            leftNeighbor.right = rightNeighbor;
            // This relinking goes through neighbor references taken beforehand. Removing the only
            // element leaves the flag linked to itself.
            rightNeighbor.left = leftNeighbor;
            //positioner par la droite
            current = current.right;
            // couper l'element de la liste
            temp.left = null;
            // After the old element's links are cut, current has already moved to the right
            // neighbor, which may be the flag.
            temp.right = null;
            // l'ancien element ne fait plus partie de la liste
            // le garbage collector s'occupera de liberer la 
            // memoire
            count ++;
        }

        /**
         * demander la valeur de l'element courant
         *
         * @return la valeur de l'element courant
         */

        @Override
        public T getValue() {
            checkConcurrentModification();
            return current.value;
        }

        /**
         * deplacer l'iterateur d'une position a droite
         * et renvoyer la valeur du nouvel element courant
         */

        @Override
        public T nextValue() {
            // Counts one operation, through goForward. On the flag this returns the flag value,
            // which is null unless setFlag was called.
            goForward();
            return getValue();
        }

        /**
         * ajouter un element a gauche de l'element courant,
         * sans controle de concurrence ni comptage ;
         * le nouvel element devient l'element courant
         *
         * @param value la valeur a inserer
         */
        private void addLeftNoCheckNoCount(T value) {
            // Shared by addLeft, addRight and addTail so each one checks and counts once.
            // Afterwards the new element is current, not the old one.
            registerModification();
            Element leftNeighbor = current.left;
            Element rightNeighbor = current;
            current = new Element();
            current.value = value;
            current.left = leftNeighbor;
            current.right = rightNeighbor;
            leftNeighbor.right = current;
            // With current on the flag of an empty list, both neighbors are the flag, and the new
            // element becomes the only one.
            rightNeighbor.left = current;
        }
        /**
         * ajouter un element a gauche de l'element courant
         *
         * @param value la valeur a inserer
         */

        @Override
        public void addLeft(T value) {
            checkConcurrentModification();
            addLeftNoCheckNoCount(value);
            count ++;
        }

        /**
         * ajouter un element a droite de l'element courant
         *
         * @param value la valeur a inserer
         */

        @Override
        public void addRight(T value) {
            checkConcurrentModification();
            // Stepping right first means inserting left of the old right neighbor places the value
            // right of the old current. The goForward step is the counted operation.
            goForward();
            addLeftNoCheckNoCount(value);
        }

        /**
         * remplacer la valeur de l'element courant
         */

        @Override
        public void setValue(T value) {
            checkConcurrentModification();
            current.value = value;
        }

        /**
         * message de conversion en chaine de caracteres
         *
         * @return une chaine illustrant le contenu de l'iterateur
         */
        @Override
        public String toString() {
            return "Iterateur de liste : pas d'affichage possible \n";
        }

    }

    /**
     * Shared modification number that every iterator compares against its own
     * supportedListVersion.
     */
    private int version = 0;

    /**
     * compteur d'operations (en commun avec l'iterateur)
     * seuls les messages explicites font evoluer le compteur
     * on peut remettre le compteur a zero avec startCount()
     * et le lire par getCount()
     */

    private int count = 0;

    /**
     * iterator
     *
     * @return a fresh iterator
     */

    public ListIterator iterator() {
        // Each call takes a snapshot of the current version. Iterators created earlier are
        // invalidated by mutations made through this one.
        return new ListIterator();
    }

    /**
     * is the list empty ?
     *
     * @return true if empty
     */
    public boolean isEmpty() {
        if (flag.right == flag) return true;
        else return false;
    }

    /**
     * empty the list
     */
    public void clear() {
        flag.left = flag;
        flag.right = flag;
        // Raising the version makes every existing iterator throw on its next checked call. The
        // removed elements are simply dropped from the ring.
        version ++;
        count ++;
    }

    /**
     * set the value held by the flag
     *
     * @param v : value to associate to the flag
     */
    public void setFlag(T v) {
        // Nothing else changes: version and count stay as they are, and no iterator is
        // invalidated.
        flag.value = v;
    }

    /**
     * rightshift the list
     *
     * @param v: the value to insert
     */

    public void addHead(T v) {
        ListIterator it = iterator();
        // The iterator starts on the first element, or on the flag if the list is empty, so
        // inserting to its left puts v at the head. This counts one operation.
        it.addLeft(v);
    }

    /**
     * leftshift the list
     *
     * @param v: the value to insert
     */

    public void addTail(T v) {
        ListIterator it = iterator();
        // From flag.right, one step left always lands on the flag, even when the list is empty,
        // since the flag then links to itself.
        it.goBackward();  // placer l'iterateur sur le drapeau
        // The goBackward step is the one operation counted on this list.
        it.addLeftNoCheckNoCount(v);  // inserer par la gauche du drapeau, donc en queue
    }

    /**
     * constructeur de list
     */

    public List() {
        this.flag = new Element();
        // A flag whose links point to itself is the empty-list state that isEmpty tests.
        flag.left = flag.right = flag;
        /* drapeau.value is nil*/
        /* nous fixons le compteur d'operations a 0 */
        count = 0;
    }

    /**
     * copie de la liste (les valeurs sont copiees par copyOf)
     *
     * @return a new list identical to the current one
     */
    public List<T> copyOf() {
        List<T> nouvelleListe = new List<T>();

        ListIterator it = iterator();
        while (!it.isOnFlag()) {
            // Each value is duplicated through SuperT.copyOf, and the values are appended in
            // order. The source list counts one operation per element, from goForward.
            nouvelleListe.addTail(it.getValue().copyOf());
            it.goForward();
        }
        return nouvelleListe;
    }

    /**
     * conversion en chaine de caracteres
     * @return une representation de la liste adaptee à des etres humains en seance de TP
     */
    public String toString() {
        StringBuilder result = new StringBuilder("contenu de la liste : \n");
        ListIterator it = iterator();
        while (!it.isOnFlag()) {
            // Printing n elements also adds n to this list's operation count, through goForward.
            result.append(it.getValue().toString());
            result.append(" ");
            it.goForward();
        }
        return result.toString();
    }


    /**
     * valeur de controle pour verifier que la liste versuion enseignant est utilisee
     */
    public static void controle() {
        // Fixed value printed to identify which implementation is running.
        double v = 2013.0322;
        System.out.println("valeur de controle : " + v);
    }

    /**
     * remettre le compteur a zero
     */
    public void startCount() {
        // Only this counter is reset. The version and the existing iterators are not affected.
        count = 0;
    }

    /**
     * lire la valeur du compteur
     *
     * @return le nombre d'operations
     */

    public int getCount() {
        return count;
    }
}
