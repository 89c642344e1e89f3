/*
 * Checks that DynamicFaceModel gets its faces from the start-up info. Two faces are stored on the
 * backend and InitialModel.init runs. The test then waits for the model's face list to fill before
 * checking its size and the dragon face's data.
 */
package com.dratavan.xchat_android_core.room.face;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The room faces through DynamicFaceModel: the face package comes with the start-up info. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFaceModelTest extends AppTest {

    /**
     * Every face stored here has resultCount 6, so the dragon face's count below reads 6.
     */
    private static void face(int id, int type) {
        JsonObject face = new JsonObject();
        face.addProperty("id", id);
        face.addProperty("faceType", type);
        face.addProperty("resultIndexStart", 3);
        face.addProperty("resultCount", 6);
        backend().store().put("face", face);
    }

    @Test
    public void facesOfTheStartInfoAreReadyWithTheDragonFace() {
        face(1, 1);
        face(DynamicFaceModel.DRAGON_FACE_ID, 2);

        await(InitialModel.get().init(true));

        idleUntil("faces ready", () -> DynamicFaceModel.get().getFaceInfos() != null);
        assertEquals(2, DynamicFaceModel.get().getFaceInfos().size());
        assertEquals(6, DynamicFaceModel.get().findFaceInfoById(DynamicFaceModel.DRAGON_FACE_ID).getResultCount());
    }
}
