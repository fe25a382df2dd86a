/*
 * Looks up every view EnvelopesDialog uses inside a given root view, stores each one straight into
 * the dialog's fields, and clears those fields again on unbind. Construction does all the lookups
 * at once, in field order, and unbind is the only other entry point; it may run once per instance.
 * Because the dialog's fields are assigned from here, they must stay non-private, keep these exact
 * widget types and keep the names used in the description strings, which appear in the exception
 * message when a lookup fails.
 */
package com.belmevan.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;

/**
 * Binds the back button and the ten slots (container, countdown text, image, progress bar) by
 * id. A missing id or a different widget class in the layout throws here.
 */
public class EnvelopesDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. It is non-null from construction until unbind, which sets it to null
     * and uses that as the marker that the bindings were already cleared.
     */
    private EnvelopesDialog target;

    /**
     * Binds against the dialog window's decor view, so the dialog's layout must already be set on
     * the window; otherwise the required lookups below find nothing and throw.
     */
    @UiThread
    public EnvelopesDialog_ViewBinding(EnvelopesDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view in place of the decor view; each id is searched for in that root's
     * whole hierarchy.
     */
    @UiThread
    public EnvelopesDialog_ViewBinding(EnvelopesDialog target, View source) {
        this.target = target;

        // Lookups run one after another, so the first failing id throws and leaves every later
        // field unassigned.
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", LinearLayout.class);
        // The ten slots share one id pattern: slot n uses envelopes_rln, envelopes_time_tvn,
        // envelopes_ivn and envelopes_pbn, so slot 3 binds envelopes_rl3, envelopes_time_tv3,
        // envelopes_iv3 and envelopes_pb3. Adding a slot needs a field, an id and a line in each
        // of the four groups here and in unbind.
        target.mEnvelopes1 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl1, "field 'mEnvelopes1'", RelativeLayout.class);
        target.mEnvelopes2 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl2, "field 'mEnvelopes2'", RelativeLayout.class);
        target.mEnvelopes3 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl3, "field 'mEnvelopes3'", RelativeLayout.class);
        target.mEnvelopes4 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl4, "field 'mEnvelopes4'", RelativeLayout.class);
        target.mEnvelopes5 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl5, "field 'mEnvelopes5'", RelativeLayout.class);
        target.mEnvelopes6 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl6, "field 'mEnvelopes6'", RelativeLayout.class);
        target.mEnvelopes7 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl7, "field 'mEnvelopes7'", RelativeLayout.class);
        target.mEnvelopes8 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl8, "field 'mEnvelopes8'", RelativeLayout.class);
        target.mEnvelopes9 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl9, "field 'mEnvelopes9'", RelativeLayout.class);
        target.mEnvelopes10 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl10, "field 'mEnvelopes10'", RelativeLayout.class);
        // Countdown texts for slots 1 to 10, in the same order as the containers above.
        target.mEnvelopesTimeTv1 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv1, "field 'mEnvelopesTimeTv1'", TextView.class);
        target.mEnvelopesTimeTv2 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv2, "field 'mEnvelopesTimeTv2'", TextView.class);
        target.mEnvelopesTimeTv3 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv3, "field 'mEnvelopesTimeTv3'", TextView.class);
        target.mEnvelopesTimeTv4 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv4, "field 'mEnvelopesTimeTv4'", TextView.class);
        target.mEnvelopesTimeTv5 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv5, "field 'mEnvelopesTimeTv5'", TextView.class);
        target.mEnvelopesTimeTv6 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv6, "field 'mEnvelopesTimeTv6'", TextView.class);
        target.mEnvelopesTimeTv7 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv7, "field 'mEnvelopesTimeTv7'", TextView.class);
        target.mEnvelopesTimeTv8 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv8, "field 'mEnvelopesTimeTv8'", TextView.class);
        target.mEnvelopesTimeTv9 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv9, "field 'mEnvelopesTimeTv9'", TextView.class);
        target.mEnvelopesTimeTv10 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv10, "field 'mEnvelopesTimeTv10'", TextView.class);
        // Images for slots 1 to 10, each looked up from the root rather than inside its slot's
        // container; a lookup by id returns the first match, so these ids must be unique across
        // the whole layout.
        target.mEnvelopesIv1 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv1, "field 'mEnvelopesIv1'", ImageView.class);
        target.mEnvelopesIv2 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv2, "field 'mEnvelopesIv2'", ImageView.class);
        target.mEnvelopesIv3 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv3, "field 'mEnvelopesIv3'", ImageView.class);
        target.mEnvelopesIv4 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv4, "field 'mEnvelopesIv4'", ImageView.class);
        target.mEnvelopesIv5 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv5, "field 'mEnvelopesIv5'", ImageView.class);
        target.mEnvelopesIv6 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv6, "field 'mEnvelopesIv6'", ImageView.class);
        target.mEnvelopesIv7 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv7, "field 'mEnvelopesIv7'", ImageView.class);
        target.mEnvelopesIv8 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv8, "field 'mEnvelopesIv8'", ImageView.class);
        target.mEnvelopesIv9 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv9, "field 'mEnvelopesIv9'", ImageView.class);
        target.mEnvelopesIv10 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv10, "field 'mEnvelopesIv10'", ImageView.class);
        // Progress bars for slots 1 to 10 are the last group bound; once this group passes, every
        // field set here is non-null.
        target.mEnvelopesPb1 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb1, "field 'mEnvelopesPb1'", ProgressBar.class);
        target.mEnvelopesPb2 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb2, "field 'mEnvelopesPb2'", ProgressBar.class);
        target.mEnvelopesPb3 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb3, "field 'mEnvelopesPb3'", ProgressBar.class);
        target.mEnvelopesPb4 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb4, "field 'mEnvelopesPb4'", ProgressBar.class);
        target.mEnvelopesPb5 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb5, "field 'mEnvelopesPb5'", ProgressBar.class);
        target.mEnvelopesPb6 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb6, "field 'mEnvelopesPb6'", ProgressBar.class);
        target.mEnvelopesPb7 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb7, "field 'mEnvelopesPb7'", ProgressBar.class);
        target.mEnvelopesPb8 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb8, "field 'mEnvelopesPb8'", ProgressBar.class);
        target.mEnvelopesPb9 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb9, "field 'mEnvelopesPb9'", ProgressBar.class);
        target.mEnvelopesPb10 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb10, "field 'mEnvelopesPb10'", ProgressBar.class);
    }

    /**
     * Drops the view references from the dialog. It may be called once; a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The dialog is read into a local and the field is nulled before the views are cleared, so
        // a repeated call fails the null check even though the dialog is still reachable here.
        EnvelopesDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is reset to null in the same order; dialog code
        // that touches one of them afterwards sees null.
        target.mBackBtn = null;
        target.mEnvelopes1 = null;
        target.mEnvelopes2 = null;
        target.mEnvelopes3 = null;
        target.mEnvelopes4 = null;
        target.mEnvelopes5 = null;
        target.mEnvelopes6 = null;
        target.mEnvelopes7 = null;
        target.mEnvelopes8 = null;
        target.mEnvelopes9 = null;
        target.mEnvelopes10 = null;
        target.mEnvelopesTimeTv1 = null;
        target.mEnvelopesTimeTv2 = null;
        target.mEnvelopesTimeTv3 = null;
        target.mEnvelopesTimeTv4 = null;
        target.mEnvelopesTimeTv5 = null;
        target.mEnvelopesTimeTv6 = null;
        target.mEnvelopesTimeTv7 = null;
        target.mEnvelopesTimeTv8 = null;
        target.mEnvelopesTimeTv9 = null;
        target.mEnvelopesTimeTv10 = null;
        target.mEnvelopesIv1 = null;
        target.mEnvelopesIv2 = null;
        target.mEnvelopesIv3 = null;
        target.mEnvelopesIv4 = null;
        target.mEnvelopesIv5 = null;
        target.mEnvelopesIv6 = null;
        target.mEnvelopesIv7 = null;
        target.mEnvelopesIv8 = null;
        target.mEnvelopesIv9 = null;
        target.mEnvelopesIv10 = null;
        target.mEnvelopesPb1 = null;
        target.mEnvelopesPb2 = null;
        target.mEnvelopesPb3 = null;
        target.mEnvelopesPb4 = null;
        target.mEnvelopesPb5 = null;
        target.mEnvelopesPb6 = null;
        target.mEnvelopesPb7 = null;
        target.mEnvelopesPb8 = null;
        target.mEnvelopesPb9 = null;
        target.mEnvelopesPb10 = null;
    }
}
