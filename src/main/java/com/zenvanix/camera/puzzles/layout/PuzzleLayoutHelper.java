/*
 * Gathers every theme of the layout class for a piece count. New instances are built on each call,
 * so lines dragged in one returned layout never move those in another call's list.
 */
package com.zenvanix.camera.puzzles.layout;

import com.zenvanix.camera.puzzles.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayoutHelper {
    /**
     * Every theme of the layout for count pieces, one instance each, in theme order; a count
     * outside 1 to 9 gives an empty list.
     */
    public static List<PuzzleLayout> getLayouts(int count) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        switch (count) {
            case 1:
                // OnePieceLayout has a single theme, so building theme 0 alone gives the same list
                // a loop over its THEMES would.
                layouts.add(new OnePieceLayout(0));
                break;
            case 2:
                // The loop bound is the THEMES each class passes to its base constructor, so every
                // index is in range and none falls back to theme 0. Each layout built here has
                // exactly count areas, which is the limit PuzzleView.addPiece uses.
                for (int i = 0; i < TwoPieceLayout.THEMES; i++) {
                    layouts.add(new TwoPieceLayout(i));
                }
                break;
            case 3:
                for (int i = 0; i < ThreePieceLayout.THEMES; i++) {
                    layouts.add(new ThreePieceLayout(i));
                }
                break;
            case 4:
                for (int i = 0; i < FourPieceLayout.THEMES; i++) {
                    layouts.add(new FourPieceLayout(i));
                }
                break;
            case 5:
                for (int i = 0; i < FivePieceLayout.THEMES; i++) {
                    layouts.add(new FivePieceLayout(i));
                }
                break;
            case 6:
                for (int i = 0; i < SixPieceLayout.THEMES; i++) {
                    layouts.add(new SixPieceLayout(i));
                }
                break;
            case 7:
                for (int i = 0; i < SevenPieceLayout.THEMES; i++) {
                    layouts.add(new SevenPieceLayout(i));
                }
                break;
            case 8:
                for (int i = 0; i < EightPieceLayout.THEMES; i++) {
                    layouts.add(new EightPieceLayout(i));
                }
                break;
            case 9:
                for (int i = 0; i < NinePieceLayout.THEMES; i++) {
                    layouts.add(new NinePieceLayout(i));
                }
                break;
        }
        return layouts;
    }
}
