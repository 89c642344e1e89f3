package com.dratavan.xchat_android_core.family;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Founding, joining and leaving a family through FamilyModel, and its cache of the user's family. */
@RunWith(RobolectricTestRunner.class)
public class FamilyModelTest extends AppTest {
    private final IFamilyModel families = FamilyModel.Instance();

    /** A family founded by a new account; its id. */
    private String foundFamily() {
        long leader = loginNewAccount();
        return await(families.createFamily(leader, "http://icons/lion.png", "Lions")).getData().getFamilyId();
    }

    @Test
    public void foundedFamilyBecomesMyFamilyOnSync() {
        String id = foundFamily();

        await(families.syncMyFamilyFromServer());

        assertEquals(id, families.getMyFamily().getFamilyId());
        assertEquals("Lions", families.getMyFamily().getFamilyName());
    }

    @Test
    public void memberJoinsThenExits() {
        String id = foundFamily();
        loginNewAccount();

        await(families.applyJoinFamily(id, "let me in"));
        await(families.syncMyFamilyFromServer());
        assertEquals(id, families.getMyFamily().getFamilyId());

        await(families.exitFamily());
        assertNull(families.getMyFamily());
        await(families.syncMyFamilyFromServer());
        assertNull(families.getMyFamily());
    }

    @Test
    public void applyingWhileInAFamilyFailsWithServersReason() {
        String id = foundFamily();

        Throwable e = awaitError(families.applyJoinFamily(id, "again"));

        assertEquals("already in a family", e.getMessage());
    }
}
