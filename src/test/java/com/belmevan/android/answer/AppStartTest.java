/*
 * Launches MainActivity through AppTestSupport and checks the first screen: the application class,
 * a zero balance, three tabs and the first stored question with its right and wrong answers. It
 * then draws the decor view into a bitmap and writes it as a PNG. Native graphics mode is what
 * makes that drawing produce real pixels.
 */
package com.belmevan.android.answer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevan.android.answer.model.bean.QuestionBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.ui.activity.MainActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the app as Android creates it from the manifest, then the launcher activity. Also the
 * README's start command; it writes the first screen to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestSupport {

    @Test
    public void launchShowsBalanceTabsAndFirstQuestion() throws Exception {
        // launch() sets the activity up and runs 3 s of clock, so the first question is already
        // bound.
        MainActivity activity = AppTestSupport.launch().get();

        assertTrue(activity.getApplication() instanceof AppApplication);
        TextView balance = activity.findViewById(R.id.quiz_total_price_tv);
        // Nothing has been earned yet; the amount shows with two decimals and the 元 suffix.
        assertEquals("0.00元", balance.getText().toString());
        MagicIndicator tabs = activity.findViewById(R.id.main_tab);
        // The indicator's first child holds one view per tab.
        assertEquals(3, ((ViewGroup) tabs.getChildAt(0)).getChildCount());

        TextView title = activity.findViewById(R.id.quiz_title_tv);
        TextView answer1 = activity.findViewById(R.id.quiz_answer1_btn);
        TextView answer2 = activity.findViewById(R.id.quiz_answer2_btn);
        // The first stored question, id "1", puts its right answer on button 1 and its wrong
        // answer on button 2, so the layout is fixed for this check.
        QuestionBean first = DBManager.getInstance().getQuestionList().get(0);
        assertEquals("1", first.getQuestionId());
        assertEquals(first.getDesc(), title.getText().toString());
        assertEquals(first.getAnswer(), answer1.getText().toString());
        assertEquals(first.getErrorAnswer(), answer2.getText().toString());

        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        // try-with-resources closes the stream before the length is read, so the check sees the
        // whole file.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // A non-empty file shows compress wrote data. The target directory must already exist, or
        // FileOutputStream throws.
        assertTrue(out.length() > 0);
    }
}
