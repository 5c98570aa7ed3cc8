/*
 * Launches the app as a logged-in user and checks that the home tab's banner, menu, hot-goods, tab
 * and room lists fill from the local backend. It then draws the whole window into a bitmap and
 * saves it as a PNG under target. The test waits for data before it asserts, and waits again for
 * the first menu icon before drawing, so the picture shows loaded content.
 */
package com.cyrovan.LiveShopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrovan.LiveShopping.fragment.HomeFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 启动: 观众小王打开应用, 首页从后端替身取到轮播、分类菜单、热卖、分类标签和直播间; 屏幕存为 target/app-start.png
 * (README 的启动命令: mvn -q test -Dtest=AppStartTest)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class AppStartTest extends AppTestCase {

    @Test
    public void startShowsTheHomeTabFilledFromTheBackend() throws Exception {
        // User 3 must be logged in before launch, because the cart badge checked below is counted
        // from that user's cart rows on the server.
        loginAs("3");
        MainActivity main = launch();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0") instanceof HomeFragment);
        RecyclerView menu = main.findViewById(R.id.mMenuRecyclerView), hot = main.findViewById(R.id.mHotRecyclerView),
                tabs = main.findViewById(R.id.mTabRecyclerView), rooms = main.findViewById(R.id.mRecyclerView);
        Banner banner = main.findViewById(R.id.mBannerView);
        // The lists fill asynchronously, and waiting only for at least two rows each lets the
        // exact counts below fail with a clear mismatch instead of a timeout.
        waitUntil("home data", () -> count(menu) >= 2 && count(hot) >= 2 && count(tabs) >= 2 && count(rooms) >= 2
                && banner.getRealCount() >= 2);
        int cartLines = server.filter("cart", c -> "3".equals(c.get("userId").getAsString())).size();
        assertEquals(String.valueOf(cartLines), ((TextView) main.findViewById(R.id.mShoppingCarNum)).getText().toString());
        assertEquals(3, banner.getRealCount());
        assertEquals(3, count(menu));
        // The expected hot count comes from the server's goods that have an isHot field and status
        // 1, so it follows any change to the seed data.
        assertEquals(server.filter("goods", g -> g.has("isHot") && g.get("status").getAsInt() == 1).size(), count(hot));
        assertEquals(6, count(rooms));
        // 图片由替身按地址返回, Glide 在后台加载
        waitUntil("pictures", () -> menu.getChildCount() > 0
                && ((ImageView) menu.getChildAt(0).findViewById(R.id.mMenuIconIv)).getDrawable() != null);

        View root = main.getWindow().getDecorView();
        // The decor view is measured and laid out again at its current size, so every child has
        // bounds before draw, which does no layout itself.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "app-start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A list with no adapter yet counts as empty, so waitUntil can poll before the fragment sets
     * one.
     */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
