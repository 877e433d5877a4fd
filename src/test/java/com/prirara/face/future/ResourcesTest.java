/*
 * Checks under Robolectric that every layout inflates through its binding, that a formatted price
 * string resolves and that a raw video resource is packaged. Each assertion reads one view field,
 * so a renamed or removed id breaks the test at compile time and a layout that fails to inflate
 * breaks it at run time.
 */
package com.prirara.face.future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import app.binding.ActMagicProBinding;
import app.binding.ActMainBinding;
import app.binding.ActMakeBinding;
import app.binding.ActNew2ProBinding;
import app.binding.ActNewProBinding;
import app.binding.ActRefundBinding;
import app.binding.ActSplashProBinding;
import app.binding.DialogRateGuideBinding;
import app.binding.DialogReviewerBinding;
import app.binding.DialogTrialSubsBinding;
import app.binding.ItemHomeEffectBinding;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        // The application context gives access to the app's own resources, so its layouts and
        // strings resolve as they would in the app.
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        assertNotNull(ActMagicProBinding.inflate(inflater).getRoot());
        // Reading a view field rather than only the root shows that the binding found that id in
        // the inflated layout.
        assertNotNull(ActMainBinding.inflate(inflater).homeRecycler);
        assertNotNull(ActMakeBinding.inflate(inflater).previewImage);
        assertNotNull(ActNew2ProBinding.inflate(inflater).videoView);
        assertNotNull(ActNewProBinding.inflate(inflater).subsSwitch);
        assertNotNull(ActRefundBinding.inflate(inflater).etReason);
        assertNotNull(ActSplashProBinding.inflate(inflater).textGroup);
        assertNotNull(DialogRateGuideBinding.inflate(inflater).star5);
        assertNotNull(DialogReviewerBinding.inflate(inflater).title);
        assertNotNull(DialogTrialSubsBinding.inflate(inflater).startTrialBtn);
        assertNotNull(ItemHomeEffectBinding.inflate(inflater).homeItemImg);
        // act_launch is inflated without a binding here, so its image view is looked up by id.
        assertNotNull(inflater.inflate(R.layout.act_launch, null).findViewById(R.id.launch_image));

        // The format places its argument before " / week", so "12" gives "12 / week".
        assertEquals("12 / week", context.getString(R.string.subs_price1, "12"));
        // try-with-resources closes the stream; reading at least one byte shows that the raw file
        // is packaged and not empty.
        try (InputStream video = context.getResources().openRawResource(R.raw.old_effect)) {
            assertTrue(video.read(new byte[16]) > 0);
        }
    }
}
