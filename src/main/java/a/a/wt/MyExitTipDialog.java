/*
 * Exit confirmation dialog with a native ad slot, shown by ResultActivity when it was opened with
 * action "main". Both buttons dismiss the dialog and finish the host activity; cancel also routes
 * onward through Router.openAfterResult with that activity.
 */
package a.a.wt;

import a.a.R;
import a.a.Router;
import a.a.ad.AdMananger;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class MyExitTipDialog extends DialogFragment {
    private FrameLayout adContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_exit_tip, null);
        // The title is removed here, before the fragment puts this view into the dialog as its
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        adContainer = view.findViewById(R.id.ad_container);

        view.findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyExitTipDialog.this.dismiss();
                Activity activity = getActivity();
                // The fragment may already be detached, so the host is finished only when present.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyExitTipDialog.this.dismiss();
                // finish only schedules the close, so the same activity is still returned when
                // passed to the router.
                MyExitTipDialog.this.getActivity().finish();
                Router.openAfterResult(MyExitTipDialog.this.getActivity());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Child-count check stops a repeated resume from stacking a second native ad.
        if (adContainer != null && adContainer.getChildCount() == 0) {
            AdMananger.getInstance().showNative(adContainer);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Defers to DialogFragment, which builds the dialog with the theme chosen in onCreate.
        return super.onCreateDialog(savedInstanceState);

    }
}
