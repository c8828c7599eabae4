/*
 * Picks one of three nine-area arrangements by theme: a three-by-three grid, four over one
 * full-width area over four, or rows of two, three and four.
 */
package com.zenvanix.camera.puzzles.layout;

import com.zenvanix.camera.puzzles.PuzzleLayout;

public class NinePieceLayout extends PuzzleLayout {
    static final int THEMES = 3;

    public NinePieceLayout(int theme) {
        super(theme, THEMES);
        switch (getTheme()) {
            case 0:
                rows(3, 3, 3);
                break;
            case 1:
                rows(4, 1, 4);
                break;
            case 2:
                rows(2, 3, 4);
                break;
        }
    }
}
