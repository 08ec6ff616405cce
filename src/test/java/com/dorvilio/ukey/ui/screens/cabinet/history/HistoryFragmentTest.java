/*
 * Checks the cabinet's History tab against the server held by the suite's base class. Each test
 * signs in, makes signatures with SigningSupport, launches CabinetActivity and reaches the list
 * through openHistory. The first test follows the first page of 25, the uploaded avatar, the next
 * page loaded on scrolling and a tap into a signature's details. The second syncs once online,
 * then relaunches offline and expects the stored rows without the error layout.
 */
package com.dorvilio.ukey.ui.screens.cabinet.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.ui.adapters.signature.SignaturesEndlessAdapter;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;
import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The cabinet's History tab lists the user's signatures newest first, a page at a time, with the avatar. */
public class HistoryFragmentTest extends AppTestCase {

    /**
     * Tab index 2 is History; the wait needs at least one bound row, so the history must not be
     * empty here.
     */
    private static RecyclerView openHistory(CabinetActivity cabinet) {
        TabLayout tabs = cabinet.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        RecyclerView list = cabinet.findViewById(R.id.historyRecyclerView);
        waitUntil("the history", () -> list != null && list.isShown() && list.getChildCount() > 0);
        return list;
    }

    private static SignaturesEndlessAdapter adapter(RecyclerView list) {
        return (SignaturesEndlessAdapter) list.getAdapter();
    }

    /**
     * Gives the requester name, then the key name, of the row bound at that position; the row must
     * be laid out first, because findViewHolderForAdapterPosition returns null otherwise.
     */
    private static List<String> rowTexts(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        List<String> texts = new ArrayList<>();
        texts.add(((TextView) row.findViewById(R.id.requesterName)).getText().toString());
        texts.add(((TextView) row.findViewById(R.id.keyName)).getText().toString());
        return texts;
    }

    @Test
    public void historyShowsSignaturesPageByPageWithTheUsersAvatar() throws Exception {
        grantStorage();
        signIn();
        File photo = new File(app().getCacheDir(), "me.png");
        // A 16×16 PNG uploaded before launch gives the rows an avatar to load.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", photo);
        new ProfileDataManager().uploadPhoto(photo).blockingGet();
        SigningSupport key = SigningSupport.importKey("Мій ключ");
        BufferSignature portal = key.signBufferRequest(SigningSupport.portalRequest(server, USER,
                "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Заява\"}]}"));
        List<String> texts = new ArrayList<>();
        // 27 manual signatures plus the portal's make at least 28, more than the page of 25, so a
        // second page must load.
        for (int i = 1; i <= 27; i++) {
            texts.add("Документ " + i);
        }
        List<BufferSignature> manual = key.signTexts(texts);
        // Taken from the server, so signatures it already held for the user count as well.
        int total = server.signatures(USER).size();

        CabinetActivity cabinet = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        RecyclerView list = openHistory(cabinet);
        waitUntil("the first page", () -> adapter(list).getDataCount() == 25);
        // Newest first: manual.get(26) is "Документ 27", the last one signed.
        assertEquals(manual.get(26).getSignatureId(), adapter(list).getItem(0).getSignatureId());
        // A signature made by hand shows the manual-request label where a portal's shows the
        // portal's name.
        assertEquals(List.of(app().getString(R.string.label_manual_user_sign_request), "Мій ключ"), rowTexts(list, 0));
        ImageView avatar = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.requesterIcon);
        // Picasso puts the downloaded picture in as its own drawable, in place of the placeholder.
        waitUntil("the avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        // Scrolling to the end loads the next page, with the older signatures and the portal's.
        list.scrollToPosition(adapter(list).getItemCount() - 1);
        // The wait ends only once the second page has brought every remaining signature from the
        // server.
        waitUntil("the next page", () -> adapter(list).getDataCount() == total);
        int row = 0;
        // Searches the loaded data for the position of the portal's signature among the older
        // ones.
        while (!adapter(list).getItem(row).getSignatureId().equals(portal.getSignatureId())) {
            row++;
        }
        // The lambda below needs an effectively final copy of the position.
        int portalRow = row;
        list.scrollToPosition(portalRow);
        // The row is read only after it has been bound at its new scroll position.
        waitUntil("the portal's row", () -> list.findViewHolderForAdapterPosition(portalRow) != null);
        assertEquals(List.of("Тестовий портал", "Мій ключ"), rowTexts(list, portalRow));

        list.findViewHolderForAdapterPosition(portalRow).itemView.performClick();
        Intent details = nextStarted();
        assertEquals(BufferSignatureDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(portal.getSignatureId(), details.getStringExtra("signature_id"));
    }

    @Test
    public void offlineTheHistoryShowsWhatWasSyncedBefore() throws Exception {
        grantStorage();
        signIn();
        SigningSupport key = SigningSupport.importKey("Ключ");
        BufferSignature signature = key.signText("Лист");
        CabinetActivity online = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        // openHistory runs on each poll, so the tab is selected again and must have a row before
        // the count is read.
        waitUntil("the sync", () -> adapter(openHistory(online)).getDataCount() > 0);
        online.finish();

        goOffline();
        CabinetActivity offline = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        RecyclerView list = openHistory(offline);
        waitUntil("the stored history", () -> adapter(list).getDataCount() > 0);
        assertTrue(adapter(list).getItems().stream().anyMatch(s -> s.getSignatureId().equals(signature.getSignatureId())));
        // Rows from storage count as a loaded list, so the error layout stays hidden.
        assertEquals(View.GONE, offline.findViewById(R.id.loadingErrorLayout).getVisibility());
        assertNotNull(list.findViewHolderForAdapterPosition(0));
    }
}
