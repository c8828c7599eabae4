/*
 * Picks one of four five-area arrangements by theme: two over three, three over two, a full-height
 * column beside four stacked areas, or one full-width row above four.
 */
package com.zenvanix.camera.puzzles.layout;

import com.zenvanix.camera.puzzles.PuzzleLayout;

public class FivePieceLayout extends PuzzleLayout {
    static final int THEMES = 4;

    public FivePieceLayout(int theme) {
        super(theme, THEMES);
        switch (getTheme()) {
            case 0:
                rows(2, 3);
                break;
            case 1:
                rows(3, 2);
                break;
            case 2:
                columns(1, 4);
                break;
            case 3:
                rows(1, 4);
                break;
        }
    }
}
