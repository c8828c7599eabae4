/*
 * Builds a background picker panel for the puzzle editor and wires each of its 38 image buttons to
 * restyle the host activity's puzzle_view. The first 18 buttons paint a flat color from
 * R.color.bg1 to bg18 with setBackgroundColor, and the other 20 apply a drawable with
 * setBackgroundResource, so whichever button is tapped last decides the background. The fragment
 * keeps no state of its own: each listener looks up puzzle_view in the activity at click time, and
 * the close button hands control back to the activity. The host must be a ProcessActivity whose
 * layout contains puzzle_view.
 */
package com.zenvanix.camera.puzzlefg;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvanix.camera.R;
import com.zenvanix.camera.activity.ProcessActivity;

/**
 * 背景
 */

public class BgFragment extends Fragment {

    /**
     * Only forwards to the base class; all lookups and listeners are set up in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every time the view is built, all lookups run again and fresh listeners are attached, since
     * none of them are kept in fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the fragment manager places
        // the returned view in its container. The layout must hold every id looked up below,
        // because each result is dereferenced when its listener is set, and a missing id throws a
        // NullPointerException while the view is created.
        View bgView = inflater.inflate(R.layout.fragment_backgroud, null);
        // Cast once and captured by every listener below; a host of any other type fails here with
        // ClassCastException. It is final so the anonymous listeners may read it.
        final ProcessActivity activity = (ProcessActivity) getActivity();
        // Variable number and id number match only for bg1 to bg19; past that the ids jump ahead,
        // as the lookups below show.
        ImageView bg1 = bgView.findViewById(R.id.images1);
        ImageView bg2 = bgView.findViewById(R.id.images2);
        ImageView bg3 = bgView.findViewById(R.id.images3);
        ImageView bg4 = bgView.findViewById(R.id.images4);
        ImageView bg5 = bgView.findViewById(R.id.images5);
        ImageView bg6 = bgView.findViewById(R.id.images6);
        ImageView bg7 = bgView.findViewById(R.id.images7);
        ImageView bg8 = bgView.findViewById(R.id.images8);
        ImageView bg9 = bgView.findViewById(R.id.images9);
        ImageView bg10 = bgView.findViewById(R.id.images10);
        ImageView bg11 = bgView.findViewById(R.id.images11);
        ImageView bg12 = bgView.findViewById(R.id.images12);
        ImageView bg13 = bgView.findViewById(R.id.images13);
        ImageView bg14 = bgView.findViewById(R.id.images14);
        ImageView bg15 = bgView.findViewById(R.id.images15);
        ImageView bg16 = bgView.findViewById(R.id.images16);
        ImageView bg17 = bgView.findViewById(R.id.images17);
        ImageView bg18 = bgView.findViewById(R.id.images18);
        ImageView bg19 = bgView.findViewById(R.id.images19);
        // From here the id runs ahead of the variable: bg20 to bg27 read images21 to images28, so
        // images20 is never looked up.
        ImageView bg20 = bgView.findViewById(R.id.images21);
        ImageView bg21 = bgView.findViewById(R.id.images22);
        ImageView bg22 = bgView.findViewById(R.id.images23);
        ImageView bg23 = bgView.findViewById(R.id.images24);
        ImageView bg24 = bgView.findViewById(R.id.images25);
        ImageView bg25 = bgView.findViewById(R.id.images26);
        ImageView bg26 = bgView.findViewById(R.id.images27);
        ImageView bg27 = bgView.findViewById(R.id.images28);
        // A second jump: bg28 to bg38 read images31 to images41, so images29 and images30 are not
        // looked up either.
        ImageView bg28 = bgView.findViewById(R.id.images31);
        ImageView bg29 = bgView.findViewById(R.id.images32);
        ImageView bg30 = bgView.findViewById(R.id.images33);
        ImageView bg31 = bgView.findViewById(R.id.images34);
        ImageView bg32 = bgView.findViewById(R.id.images35);
        ImageView bg33 = bgView.findViewById(R.id.images36);
        ImageView bg34 = bgView.findViewById(R.id.images37);
        ImageView bg35 = bgView.findViewById(R.id.images38);
        ImageView bg36 = bgView.findViewById(R.id.images39);
        ImageView bg37 = bgView.findViewById(R.id.images40);
        // With this lookup all 38 picker buttons are bound: 18 color swatches and 20 image
        // backgrounds.
        ImageView bg38 = bgView.findViewById(R.id.images41);
        // The close button only asks the activity to close the panel; this fragment does not
        // touch puzzle_view on close.
        ImageView closeButton = bgView.findViewById(R.id.delet1);
        //返回
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the activity decides how the panel goes away; any background already chosen
                // stays on puzzle_view.
                activity.closeBackgroundPanel();
            }
        });

        //背景色1
        bg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The color is resolved with getResources() at click time, which needs the
                // fragment to still be attached, and puzzle_view is looked up again on every
                // click, so it must be in the activity's hierarchy whenever a button is tapped.
                // For all 18 swatches the color number equals the variable and id number, e.g.
                // images7 gives R.color.bg7.
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg1));
            }
        });
        //背景色2
        bg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg2));
            }
        });
        //背景色3
        bg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg3));
            }
        });
        //背景色4
        bg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg4));
            }
        });
        //背景色5
        bg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the same swatch again just writes the same color a second time, so
                // repeated taps are harmless.
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg5));
            }
        });
        //背景色6
        bg6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg6));
            }
        });
        //背景色7
        bg7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg7));
            }
        });
        //背景色8
        bg8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg8));
            }
        });
        //背景色9
        bg9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg9));
            }
        });
        //背景色10
        bg10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg10));
            }
        });
        //背景色11
        bg11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg11));
            }
        });
        //背景色12
        bg12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg12));
            }
        });
        //背景色13
        bg13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg13));
            }
        });
        //背景色14
        bg14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg14));
            }
        });
        //背景色15
        bg15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg15));
            }
        });
        //背景色16
        bg16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg16));
            }
        });
        //背景色17
        bg17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg17));
            }
        });
        //背景色18
        bg18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last flat color. setBackgroundColor replaces whatever drawable an image button
                // set earlier, so going from an image back to a color needs no clearing step.
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundColor(getResources().getColor(R.color.bg18));
            }
        });
        //背景1
        bg19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From here each button passes a drawable resource, replacing the whole
                // background, including any color set above. The drawable number is the id number
                // minus 18: images19 gives backgroud_1.
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_1);
            }
        });
        //背景3
        bg20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By that rule images21 gives backgroud_3 (21 − 18), so no button here offers
                // backgroud_2.
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_3);
            }
        });
        //背景4
        bg21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_4);
            }
        });
        //背景5
        bg22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_5);
            }
        });
        //背景6
        bg23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_6);
            }
        });
        //背景7
        bg24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // images25 gives backgroud_7 (25 − 18).
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_7);
            }
        });
        //背景8
        bg25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_8);
            }
        });
        //背景9
        bg26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_9);
            }
        });
        //背景10
        bg27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // images28 gives backgroud_10, the last drawable before the second id jump.
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_10);
            }
        });
        //背景13
        bg28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offset still holds after the jump: images31 gives backgroud_13 (31 − 18), so
                // backgroud_11 and backgroud_12 are not offered.
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_13);
            }
        });
        //背景14
        bg29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_14);
            }
        });
        //背景15
        bg30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_15);
            }
        });
        //背景16
        bg31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_16);
            }
        });
        //背景17
        bg32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_17);
            }
        });
        //背景18
        bg33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_18);
            }
        });
        //背景19
        bg34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // images37 gives backgroud_19 (37 − 18).
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_19);
            }
        });
        //背景20
        bg35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_20);
            }
        });
        //背景21
        bg36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_21);
            }
        });
        //背景22
        bg37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_22);
            }
        });
        //背景23
        bg38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last button: images41 gives backgroud_23 (41 − 18).
                activity.findViewById(R.id.puzzle_view)
                        .setBackgroundResource(R.drawable.backgroud_23);
            }
        });
        // The listeners belong to this view tree, so they last only as long as the returned view.
        return bgView;
    }


    /**
     * Nothing needs saving on pause, since each choice is written straight into puzzle_view when
     * it is made.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * No cleanup here because the fragment holds no fields; the activity reference lives only
     * inside the listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
