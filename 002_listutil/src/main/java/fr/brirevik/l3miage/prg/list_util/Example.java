package fr.brirevik.l3miage.prg.list_util;

import java.util.ConcurrentModificationException;

/**
 * exemple d'usage de List<> sur les mots de la ligne de commande
 *
 * la liste est construite par addTail et addHead, copiee par copyOf,
 * la copie est modifiee par un iterateur (setValue, addRight, remove)
 * et un iterateur cree avant la modification echoue jusqu'a son restart
 */
public class Example {

    /**
     * la classe de valeurs ecrite par l'usager : un mot
     */
    static class Word implements SuperT<Word> {
        private final String text;

        Word(String text) {
            this.text = text;
        }

        @Override
        public Word copyOf() {
            return new Word(text);
        }

        @Override
        public boolean equals(Object v) {
            return v instanceof Word && ((Word) v).text.equals(text);
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public static void main(String[] args) {
        List<Word> list = new List<Word>();
        // un mot sur deux en queue, les autres en tete
        for (int i = 0; i < args.length; i++) {
            if (i % 2 == 0) list.addTail(new Word(args[i]));
            else list.addHead(new Word(args[i]));
        }
        System.out.println("liste construite par addTail et addHead");
        System.out.println(list);

        List<Word> copy = list.copyOf();
        Iterator<Word> stale = copy.iterator();
        Iterator<Word> it = copy.iterator();
        if (!it.isOnFlag()) it.setValue(new Word(it.getValue().text.toUpperCase()));
        it.addRight(new Word("ajout"));
        it.goForward();
        if (!it.isOnFlag()) it.remove();
        System.out.println("copie modifiee par setValue, addRight et remove");
        System.out.println(copy);
        System.out.println("original");
        System.out.println(list);

        try {
            stale.getValue();
        } catch (ConcurrentModificationException e) {
            System.out.println("iterateur cree avant la modification : " + e.getMessage());
        }
        stale.restart();
        StringBuilder walk = new StringBuilder("apres restart :");
        while (!stale.isOnFlag()) {
            walk.append(" ").append(stale.getValue());
            stale.goForward();
        }
        System.out.println(walk);

        list.startCount();
        Iterator<Word> counted = list.iterator();
        while (!counted.isOnFlag()) counted.goForward();
        System.out.println("operations pour un parcours de l'original : " + list.getCount());

        List.controle();
    }
}
