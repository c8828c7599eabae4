/*
 * Picks one of three eight-area arrangements by theme: two rows of four, four rows of two, or rows
 * of three, two and three.
 */
package com.zenvanix.camera.puzzles.layout;

import com.zenvanix.camera.puzzles.PuzzleLayout;

public class EightPieceLayout extends PuzzleLayout {
    static final int THEMES = 3;

    public EightPieceLayout(int theme) {
        super(theme, THEMES);
        switch (getTheme()) {
            case 0:
                rows(4, 4);
                break;
            case 1:
                rows(2, 2, 2, 2);
                break;
            case 2:
                rows(3, 2, 3);
                break;
        }
    }
}
