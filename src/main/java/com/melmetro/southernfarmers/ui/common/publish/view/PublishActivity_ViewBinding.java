/*
 * Connects the publish screen's layout to its activity through ButterKnife. The constructor looks
 * up each required view and stores it in a field of the target activity. For clickable views, it
 * also installs a debouncing listener that forwards to the target's single onClick(View). The nine
 * listener views are kept in this object's own fields so unbind can detach them later. unbind
 * reverses the work: it clears the activity's view fields, then removes each listener and drops
 * its reference.
 */
package com.melmetro.southernfarmers.ui.common.publish.view;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class PublishActivity_ViewBinding<T extends PublishActivity> extends ToolbarActivity_ViewBinding<T> {
    /**
     * Each of these fields holds one view that got a click listener here; they exist only so
     * unbind can call setOnClickListener(null) on the same objects and then release them.
     */
    private View view2131296943;
    private View view2131296950;
    private View view2131296662;
    private View view2131296663;
    private View view2131296664;
    private View view2131296775;
    private View view2131296699;
    private View view2131297165;
    private View view2131297167;

    /**
     * target is final so the anonymous listeners can capture it; every listener calls the same
     * target.onClick, so the activity must tell views apart by the View it receives.
     */
    public PublishActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // findRequiredViewAsType finds the view by id in source and casts it in one step; if the
        // view is absent or of another type ButterKnife throws, using the quoted text to name the
        // field.
        target.etContent = finder.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.llContact = finder.findRequiredViewAsType(source, R.id.llContact, "field 'llContact'", LinearLayout.class);
        target.etContactPerson = finder.findRequiredViewAsType(source, R.id.etContactPerson, "field 'etContactPerson'", EditText.class);
        target.etContactTel = finder.findRequiredViewAsType(source, R.id.etContactTel, "field 'etContactTel'", EditText.class);
        target.llBuySell = finder.findRequiredViewAsType(source, R.id.llBuySell, "field 'llBuySell'", LinearLayout.class);
        View view;
        // Views needing both a field and a listener are looked up once untyped, so the same object
        // is cast into the field, remembered for unbind and given a listener.
        view = finder.findRequiredView(source, R.id.rbBuy, "field 'rbBuy' and method 'onClick'");
        target.rbBuy = finder.castView(view, R.id.rbBuy, "field 'rbBuy'", RadioButton.class);
        view2131296943 = view;
        // DebouncingOnClickListener drops clicks arriving too soon after a previous one, so a fast
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rbSell, "field 'rbSell' and method 'onClick'");
        target.rbSell = finder.castView(view, R.id.rbSell, "field 'rbSell'", RadioButton.class);
        view2131296950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ivAddPhoto, "field 'ivAddPhoto' and method 'onClick'");
        target.ivAddPhoto = finder.castView(view, R.id.ivAddPhoto, "field 'ivAddPhoto'", ImageView.class);
        view2131296662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rvImage gets no listener, so it is only an activity field and is not remembered for
        // unbind.
        target.rvImage = finder.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.ivAddVideo, "field 'ivAddVideo' and method 'onClick'");
        target.ivAddVideo = finder.castView(view, R.id.ivAddVideo, "field 'ivAddVideo'", ImageView.class);
        view2131296663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAddVideo = finder.findRequiredViewAsType(source, R.id.llAddVideo, "field 'llAddVideo'", LinearLayout.class);
        target.rvVideo = finder.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
        target.llAddVoice = finder.findRequiredViewAsType(source, R.id.llAddVoice, "field 'llAddVoice'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.ivAddVoice, "field 'ivAddVoice' and method 'onClick'");
        target.ivAddVoice = finder.castView(view, R.id.ivAddVoice, "field 'ivAddVoice'", ImageView.class);
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lltVoice, "field 'lltVoice' and method 'onClick'");
        target.lltVoice = finder.castView(view, R.id.lltVoice, "field 'lltVoice'", LinearLayout.class);
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivVoice = finder.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        target.tvLength = finder.findRequiredViewAsType(source, R.id.tvLength, "field 'tvLength'", TextView.class);
        view = finder.findRequiredView(source, R.id.ivVoiceDel, "field 'ivVoiceDel' and method 'onClick'");
        target.ivVoiceDel = finder.castView(view, R.id.ivVoiceDel, "field 'ivVoiceDel'", ImageView.class);
        view2131296699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAddTag = finder.findRequiredViewAsType(source, R.id.llAddTag, "field 'llAddTag'", LinearLayout.class);
        target.gvSelectedTag = finder.findRequiredViewAsType(source, R.id.gvSelectedTag, "field 'gvSelectedTag'", GridView.class);
        // tvActionRight and tvAddTag get listeners but no activity field: only the method is
        // bound, so the view is not cast and is held here just for unbind.
        view = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
        view2131297165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAddTag, "method 'onClick'");
        view2131297167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Call at most once: after the first call the listener fields are null, so a second call
     * throws when it reaches them, if not sooner.
     */
    @Override
    public void unbind() {
        // The target is read into a local before super.unbind runs, and the clearing below works
        // through this local rather than this.target.
        PublishActivity target = this.target;

        super.unbind();

        // After this, activity code touching these fields sees null.
        target.etContent = null;
        target.tvCount = null;
        target.llContact = null;
        target.etContactPerson = null;
        target.etContactTel = null;
        target.llBuySell = null;
        target.rbBuy = null;
        target.rbSell = null;
        target.ivAddPhoto = null;
        target.rvImage = null;
        target.ivAddVideo = null;
        target.llAddVideo = null;
        target.rvVideo = null;
        target.llAddVoice = null;
        target.ivAddVoice = null;
        target.lltVoice = null;
        target.ivVoice = null;
        target.tvLength = null;
        target.ivVoiceDel = null;
        target.llAddTag = null;
        target.gvSelectedTag = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity's onClick.
        view2131296943.setOnClickListener(null);
        view2131296943 = null;
        view2131296950.setOnClickListener(null);
        view2131296950 = null;
        view2131296662.setOnClickListener(null);
        view2131296662 = null;
        view2131296663.setOnClickListener(null);
        view2131296663 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        view2131296699.setOnClickListener(null);
        view2131296699 = null;
        view2131297165.setOnClickListener(null);
        view2131297165 = null;
        view2131297167.setOnClickListener(null);
        view2131297167 = null;
    }
}
