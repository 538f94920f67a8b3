package app.effect;

import com.dornera.app.entity.MusicEffectEntity;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.ResourceUtils;

/**
 * The voice reverb presets of the room's music panel (values are the RTC engine's reverb presets;
 * 0 turns the effect off), and the room's current effect and music volume.
 */
public class EffectConstants {

    /**
     * The reverb preset chosen in the music panel, 0 for none.
     */
    public static int currentEffect = 0;

    /**
     * The music volume set in the music panel.
     */
    public static int volume = 0;

    private static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7};
    private static final String[] NAMES = {"Pop", "R&B", "Rock", "Hip-hop", "Concert", "KTV", "Studio"};

    public static List<MusicEffectEntity> getEffectList() {
        List<MusicEffectEntity> list = new ArrayList<>();
        for (int i = 0; i < VALUES.length; i++) {
            MusicEffectEntity entity = new MusicEffectEntity();
            entity.setValue(VALUES[i]);
            entity.setName(NAMES[i]);
            list.add(entity);
        }
        return list;
    }

    public static String getEffectName(int value) {
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i] == value) {
                return NAMES[i];
            }
        }
        return ResourceUtils.getString(R.string.music_off);
    }
}
