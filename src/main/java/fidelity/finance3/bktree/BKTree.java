package fidelity.finance3.bktree;

import fidelity.finance3.distance.Distance;

import java.util.HashMap;
import java.util.Map;

/**
 * A BK-tree: each child hangs under its distance from the parent, so by the triangle inequality
 * a search within a radius r of a term only enters children whose distance lies within r of the
 * term's distance to the parent.
 */
public class BKTree<E> {

    private final Distance distance;
    private Node root;

    public BKTree(Distance distance) {
        this.distance = distance;
    }

    public void add(E term) {
        if (root == null) {
            root = new Node(term);
        } else {
            root.add(term);
        }
    }

    /**
     * @return the closest term (the first one met of equally close terms) with its distance;
     *         empty when the tree is empty
     */
    public HashMap<E, Integer> findBestWordMatchWithDistance(E term) {
        HashMap<E, Integer> result = new HashMap<E, Integer>();
        if (root != null) {
            Node best = root.findBest(term, root, distance.getDistance(root.term, term));
            result.put(best.term, distance.getDistance(best.term, term));
        }
        return result;
    }

    private class Node {
        private final E term;
        private final Map<Integer, Node> children = new HashMap<Integer, Node>();

        Node(E term) {
            this.term = term;
        }

        void add(E newTerm) {
            int d = distance.getDistance(term, newTerm);
            if (d == 0) {
                return;
            }
            Node child = children.get(d);
            if (child == null) {
                children.put(d, new Node(newTerm));
            } else {
                child.add(newTerm);
            }
        }

        // the radius is the distance of the best term so far, and shrinks as closer ones turn up
        Node findBest(E searched, Node best, int radius) {
            int d = distance.getDistance(term, searched);
            if (d < radius) {
                best = this;
                radius = d;
            }
            for (int k = d - radius; k <= d + radius; k++) {
                Node child = children.get(k);
                if (child != null) {
                    best = child.findBest(searched, best, radius);
                    radius = distance.getDistance(best.term, searched);
                }
            }
            return best;
        }
    }
}
