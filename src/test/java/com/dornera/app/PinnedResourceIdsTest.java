package com.dornera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

/** The first commit fixes resource numbers (R$id, R$string, numeric ids in code): the generated R keeps them. */
public class PinnedResourceIdsTest {

    @Test
    public void generatedRKeepsTheFirstCommitsTables() throws Exception {
        assertSame(R$id.class, com.wangcheng.olive.R.id.class, 1251);
        assertSame(R$string.class, com.wangcheng.olive.R.string.class, 454);
        // literals written in code: @OnClick({2131299843, ...}) in UserActivity, view2131297808 in a ViewBinding
        assertEquals(2131299843, com.wangcheng.olive.R.id.user_back);
        assertEquals(2131297808, com.wangcheng.olive.R.id.iv_back);
    }

    private static void assertSame(Class<?> table, Class<?> generated, int count) throws Exception {
        int n = 0;
        for (Field f : table.getFields()) {
            assertEquals(f.getName(), f.getInt(null), generated.getField(f.getName()).getInt(null));
            n++;
        }
        assertTrue(n >= count);
    }
}
