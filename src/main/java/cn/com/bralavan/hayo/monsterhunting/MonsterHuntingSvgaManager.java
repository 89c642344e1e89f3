/*
 * Loads the monster-hunting SVGA animations into numbered slots and plays them on one
 * SVGAImageView. init must run before loadSvga or any play call, since it creates the parser and
 * sets the view. loadResources starts one parse per non-empty url, and SvgaLoadCallback fills the
 * caches. Each play method uses a fixed slot and callback, and release drops the parser, the view
 * and every cache.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.content.Context;
import android.text.TextUtils;

import cn.com.bralavan.hayo.svga.callback.SvgaPlayCallback;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

public class MonsterHuntingSvgaManager {
    /**
     * Parsed entities are keyed by url, while drawables and in-progress loads are keyed by slot
     * number. SvgaLoadCallback writes to all three maps.
     */
    Map<String, SVGAVideoEntity> svgaCache = new Hashtable<>();
    Map<Integer, SVGADrawable> drawableCache = new Hashtable<>();
    Map<Integer, SvgaLoadState> loadingTasks = new Hashtable<>();
    private SVGAParser parser;
    private SVGAImageView imageView;

    public static MonsterHuntingSvgaManager getInstance() {
        return SingletonHolder.instance;
    }

    public void playIntroAnimation() {
        SVGADrawable drawable = drawableCache.get(1);
        // Slot 1 holds whatever loadResources received as left. The intro passes 0 loops, while
        // the other play methods pass 1.
        playAnimation(drawable, 0, new SvgaPlayCallback());
    }

    public void release() {
        parser = null;
        imageView = null;
        svgaCache.clear();
        drawableCache.clear();
        loadingTasks.clear();
    }

    public void init(Context context, SVGAImageView imageView) {
        parser = new SVGAParser(context);
        this.imageView = imageView;
    }

    public void playImpactAnimation() {
        SVGADrawable drawable = drawableCache.get(3);
        playAnimation(drawable, 1, new ImpactAnimationCallback(this));
    }

    public void playSkillAnimation() {
        SVGADrawable drawable = drawableCache.get(4);
        playAnimation(drawable, 1, new SkillAnimationCallback(this));
    }

    public void loadResources(String traffic, String left, String right, String end) {
        // Slots follow the argument order: traffic 0, left 1, right 2 and end 3, plus a fixed url
        // in slot 4 used by playSkillAnimation. The result, intro and impact animations play slots
        // 0, 1 and 3.
        loadSvga(0, traffic);
        loadSvga(1, left);
        loadSvga(2, right);
        loadSvga(3, end);
        loadSvga(4, "https://cdn.example/luckDrawnew.svga");
    }

    public void loadSvga(int slot, String svgaUrl) {
        // Empty or null urls are skipped without adding a loading entry, so they never hold back
        // the all-loaded check in SvgaLoadCallback.
        if (TextUtils.isEmpty(svgaUrl)) {
            return;
        }
        try {
            SvgaLoadState state = new SvgaLoadState(slot);
            loadingTasks.put(slot, state);
            parser.parse(new URL(svgaUrl), new SvgaLoadCallback(this, svgaUrl, slot));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void playAnimation(SVGADrawable drawable, int loops, SVGACallback callback) {
        imageView.setLoops(loops);
        imageView.setImageDrawable(drawable);
        imageView.setClearsAfterStop(true);
        imageView.startAnimation();
        imageView.setCallback(callback);
    }

    public void playResultAnimation() {
        SVGADrawable drawable = drawableCache.get(0);
        playAnimation(drawable, 1, new ResultAnimationCallback(this));
    }

    //正在加载的资源槽位标记
    class SvgaLoadState {
        public int slot;

        public SvgaLoadState(int slot) {
            this.slot = slot;
        }
    }

    private static final class SingletonHolder {
        private static final MonsterHuntingSvgaManager instance = new MonsterHuntingSvgaManager();
    }
}
