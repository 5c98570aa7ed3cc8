// Replacement for the LiteAV beauty panel module (com.tencent.liteav.demo.beauty): what the panel
// drives when a level changes (implemented by the live room's beauty kit). Levels are 0-9.
package com.tencent.liteav.demo.beauty;

public interface IBeautyKit {
    void setBeautyLevel(int level);

    void setWhitenessLevel(int level);

    void setRuddyLevel(int level);

    void setFaceSlimLevel(int level);

    void setEyeScaleLevel(int level);
}
