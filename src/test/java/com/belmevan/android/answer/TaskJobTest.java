/*
 * Drives the achievement tasks through MainActivity's task tab and through QuizValueUtil directly.
 * saveTotal sets the correct-answer total, and getTaskList builds the list from the thresholds,
 * the gates and the finished marks set by setTaskFinish. Claims credit the SDK balance. ACHIEVE
 * holds the reward per task index, which lets the tests predict each payment. The UI test advances
 * the main looper with idle so dialog delays and the ad's length elapse.
 */
package com.belmevan.android.answer;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevan.android.answer.model.bean.TaskBean;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.service.LuckDrawService;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tasks tab: the achievement list, claiming a reached task and the task dot.
 */
public class TaskJobTest extends AppTestSupport {

    /** The server's achiveTaskReward table (server-data.json). */
    private static final float[] ACHIEVE = {10.0f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f,
            1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2.0f, 2.1f, 2.2f, 2.3f, 2.5f, 3.0f, 3.5f, 4.0f, 4.5f, 5.0f, 5.5f, 6.0f, 7.0f, 8.0f};

    @Test
    public void claimTasksFromTheTaskTab() throws Exception {
        // 22 answers reach the 10 and 20 tasks but not the 30 one, so the task dot starts visible.
        saveTotal(22);
        ActivityController<MainActivity> controller = AppTestSupport.launch();
        MainActivity activity = controller.get();
        idle(1);
        View dot = activity.findViewById(R.id.main_task_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // The first child of main_tab holds the tab buttons; index 1 opens the tasks tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_tab)).getChildAt(0);
        strip.getChildAt(1).performClick();
        idle(1);
        RecyclerView list = activity.findViewById(R.id.task_rv);
        // 1000, 10..100, 120 and 140 (gates 10 and 20 passed), footer.
        assertEquals(14, list.getAdapter().getItemCount());
        // Position 0 holds the 1000 task. Position 1 is the 10 task, shown capped at 10/10 with a
        // claimable button, and position 3 is the 30 task at 22/30.
        assertEquals("累计答对10道题", text(list, 1, R.id.item_task_name_tv));
        assertEquals("10/10", text(list, 1, R.id.item_task_progress_tv));
        assertEquals("领取", text(list, 1, R.id.item_task_btn));
        assertEquals("22/30", text(list, 3, R.id.item_task_progress_tv));
        assertEquals("未完成", text(list, 3, R.id.item_task_btn));

        // Plain claim of the 10 task from the close button (shown after 1.5 s).
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_task_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows ACHIEVE[1], the 10 task's 0.5.
        assertEquals("+0.50元", ((TextView) dialog.findViewById(R.id.task_reward_tv)).getText().toString());
        idle(2);
        dialog.findViewById(R.id.task_cancle_btn).performClick();
        idle(1);
        // Dismissal can take more frames, so the test waits until the dialog is gone before
        // reading the balance.
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        idle(1);
        // Starting from zero, the plain claim credits exactly 0.5 at x1.
        assertEquals(0.5f, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001f);
        assertTrue(QuizValueUtil.getInstance().checkTaskState(10));
        // A finished task leaves the list, so the 20 task moves up to position 1. The dot stays
        // because that task is still claimable.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("累计答对20道题", text(list, 1, R.id.item_task_name_tv));
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Doubled claim of the 20 task after the ad; the host pauses and resumes around it.
        XSAdSdk.setVideoLength(11000);
        idle(1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_task_btn).performClick();
        // The same dialog object is shown again for the next task.
        assertTrue(dialog.isShowing());
        idle(1);
        dialog.findViewById(R.id.task_reward_btn).performClick();
        idle(12);
        controller.pause().resume();
        idle(1);
        // After the ad the task dialog closes, and a second dialog with the doubled amount becomes
        // the latest one.
        assertFalse(dialog.isShowing());
        Dialog doubled = ShadowDialog.getLatestDialog();
        String shown = ((TextView) doubled.findViewById(R.id.double_reward_tv)).getText().toString();
        // paid is the balance minus the earlier 0.5. Dividing it by the 20 task's 0.6 must give a
        // whole multiple from 2 to 4; for example, 1.8 paid is x3.
        float paid = Float.parseFloat(XSBusiSdk.getUserAmount()) - 0.5f;
        float multiple = paid / 0.6f;
        assertTrue(multiple > 1.99f && multiple < 4.01f && Math.abs(multiple - Math.round(multiple)) < 0.01f);
        // The doubled dialog's text includes the paid amount in the app's own format.
        assertTrue(shown, shown.contains(QuizValueUtil.getInstance().getFormatValue(paid)));
        assertTrue(QuizValueUtil.getInstance().checkTaskState(20));
        assertEquals(12, list.getAdapter().getItemCount());
        // With 10 and 20 done and 30 out of reach at 22 answers, nothing is claimable, so the dot
        // hides.
        assertEquals(View.GONE, dot.getVisibility());
        TextView balance = activity.findViewById(R.id.quiz_total_price_tv);
        // The quiz tab's balance text refreshes later, so the test idles before comparing it with
        // 0.5 plus the doubled payment.
        idle(3);
        assertEquals(QuizValueUtil.getInstance().getFormatValue(0.5f + paid) + "元", balance.getText().toString());
    }

    @Test
    public void listRules() throws Exception {
        QuizValueUtil util = QuizValueUtil.getInstance();
        // Every threshold listed at 2000 answers, with its id and reward.
        saveTotal(2000);
        // At 2000 answers the list starts with the 1000 task, then ascending thresholds. Each
        // position equals the config index, and ACHIEVE gives its reward.
        int[] thresholds = {1000, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 120, 140, 160, 180, 200, 220, 240, 260,
                280, 300, 480, 600, 720, 850, 990, 1120, 1300, 1600, 2000};
        List<TaskBean> all = new ArrayList<>(util.getTaskList());
        // 30 threshold tasks plus one closing entry of type 3.
        assertEquals(31, all.size());
        for (int id = 0; id < thresholds.length; id++) {
            TaskBean task = all.get(id);
            assertEquals(thresholds[id], task.getTotalProgress());
            assertEquals(id, task.getPkgcConfig().index);
            assertEquals(ACHIEVE[id], task.getPkgcConfig().value, 0.001f);
        }
        // The closing entry's text gives a count of answers still to go: 10 here, and 5 at 25
        // answers below.
        assertEquals("答对10道题后，解锁下一个红包奖励", all.get(30).getTaskName());

        // The 1000 task is not capped; the others are.
        saveTotal(1500);
        Map<Integer, TaskBean> tasks = byTarget(util.getTaskList());
        // The 1000 task shows the raw total, 1500. Every other task shows the smaller of the total
        // and its threshold: 1120 for the 1120 task, 1500 for the 1600 one.
        assertEquals(1500, tasks.get(1000).getCurretnProgress());
        assertEquals(1120, tasks.get(1120).getCurretnProgress());
        assertEquals(1500, tasks.get(1600).getCurretnProgress());

        // Gates advance past finished tasks: 120 (gate 10) finished, 140 at gate 20, 160 at 30.
        util.setTaskFinish(120);
        saveTotal(25);
        tasks = byTarget(util.getTaskList());
        assertFalse(tasks.containsKey(120));
        assertTrue(tasks.containsKey(140));
        assertFalse(tasks.containsKey(160));
        // The 30 task shows 25, and the 20 task is capped at 20. The closing entry counts 30 - 25
        // = 5 answers to the next gate.
        assertEquals(25, tasks.get(30).getCurretnProgress());
        assertEquals(20, tasks.get(20).getCurretnProgress());
        assertEquals("答对5道题后，解锁下一个红包奖励", tasks.get(0).getTaskName());
        // 480 at gate 110, 600 at 120, also with 480 finished.
        util.setTaskFinish(480);
        saveTotal(120);
        tasks = byTarget(util.getTaskList());
        assertFalse(tasks.containsKey(480));
        assertTrue(tasks.containsKey(600));
        assertFalse(tasks.containsKey(720));
    }

    @Test
    public void finishedStatePerThreshold() throws Exception {
        QuizValueUtil util = QuizValueUtil.getInstance();
        saveTotal(2000);
        util.getTaskList();
        // At 2000 answers every threshold is reached, so some task can be received.
        assertTrue(util.checkTaskCanReceive());
        // Iterates a copy, so the loop is independent of whatever list later getTaskList calls
        // return. The type-3 closing entry has no threshold to finish.
        for (TaskBean task : new ArrayList<>(util.getTaskList())) {
            if (task.getTaskType() != 3) {
                assertFalse(util.checkTaskState(task.getTotalProgress()));
                util.setTaskFinish(task.getTotalProgress());
                // The threshold is the failure message, so a failure names the task.
                assertTrue(String.valueOf(task.getTotalProgress()), util.checkTaskState(task.getTotalProgress()));
            }
        }
        // 110 is not a threshold, so marking it changes nothing that checkTaskState reports.
        util.setTaskFinish(110);
        assertFalse(util.checkTaskState(110));
        // With all thirty finished, only the closing entry is left and nothing can be received.
        assertEquals(1, util.getTaskList().size());
        assertFalse(util.checkTaskCanReceive());
    }

    @Test
    public void achievementRewardUnderWarning() throws Exception {
        // Under the warning flag, index 29, whose table value is 8.0, is offered at 0.01 instead.
        ServiceManager.getService(LuckDrawService.class).config.data.warning = true;
        RedPacketRewardConfig config = XSBusiSdk.getAchiveTaskRewardConfig(29);
        assertEquals(0.01f, config.value, 0.0001f);
        // A 1 s ad finishes within the 2 s idle below.
        XSAdSdk.setVideoLength(1000);
        RedPacketRewardResult[] result = new RedPacketRewardResult[1];
        XSBusiSdk.getRedPacketReward(config.configId, true, r -> result[0] = r);
        idle(2);
        assertNotNull(result[0]);
        assertEquals(0, result[0].code);
        // The video claim still pays x1, and the balance, starting from zero, ends at exactly
        // 0.01.
        assertEquals(1, result[0].multiple);
        assertEquals(0.01f, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.0001f);
    }

    private static Map<Integer, TaskBean> byTarget(List<TaskBean> list) {
        // Keys each task by its threshold and the type-3 closing entry by 0; a repeated key keeps
        // the last task.
        Map<Integer, TaskBean> map = new HashMap<>();
        for (TaskBean task : list) {
            map.put(task.getTaskType() == 3 ? 0 : task.getTotalProgress(), task);
        }
        return map;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Needs a view holder that is already laid out; an off-screen position yields null and
        // then a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void idle(int seconds) {
        // Runs main-looper work due within the given time, so posted delays and ads shorter than
        // it complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
