/*
 * Feeds CardBinInfo entries to a ListView as rows showing the bank name, a card-type color marker,
 * single and daily limits, and a bank logo. A logo is looked up in the app cache directory under
 * the last path segment of its URL. On a miss, getView posts an ImageDownloadTask through the
 * owning page and names this adapter as its callback. onDownloaded then writes the bytes to that
 * cache file, registers the decoded bitmap with ResLoader and sets it on the task's ImageView, so
 * later rows find the logo on disk.
 */
package com.dorrafen.bankcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.download.DownloadCallback;
import com.dorrafen.download.DownloadTask;
import com.dorrafen.download.ImageDownloadTask;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Serves both as the row adapter and as the DownloadCallback for the logo downloads that getView
 * starts.
 */
final class BankListAdapter extends BaseAdapter implements DownloadCallback{
    private List<CardBinInfo> cards;
    private BankListPage page;

    public BankListAdapter(BankListPage bankListPage, List bankCards) {
        super();
        page = bankListPage;
        cards = bankCards;
    }

    @Override
    public final int getCount() {
        // A null list yields zero rows, so the adapter can exist before any card data is set.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself, not the CardBinInfo; code that needs the card must index
        // the list.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final void onDownloaded(DownloadTask task, Object result) {
        // Only byte-array results are handled; any other result type is ignored without a message.
        if(result instanceof byte[]){
            byte[] bytes = (byte[]) result;
            String url = task.getUrl();
            // For a URL ending in /logos/abc.png the cache name is abc.png; getView derives the
            // same name from smallIcon, which is the URL it hands to ImageDownloadTask, so a saved
            // file is found on the next lookup.
            String picName = url.substring(url.lastIndexOf('/') + 1, url.length());
            File cacheDir = page.getContext().getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            // A failed cache write is only logged; the bitmap below is still decoded from the
            // in-memory bytes and shown.
            try {
                File file = new File(cacheDir.getAbsolutePath(), picName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // FileOutputStream truncates an existing file, so a repeat download overwrites the
                // cached logo.
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(bytes);
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                // decodeByteArray returns null for data it cannot decode, and an OutOfMemoryError
                // from a large image is caught so the row simply keeps no logo.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    // The cast relies on getView posting only ImageDownloadTask instances with
                    // this adapter as callback.
                    ResLoader.managePic(task.getUrl(), bitmap);
                    ((ImageDownloadTask) task).imageView.setImageBitmap(bitmap);
                } else {
                    Log.e("ResLoader", new StringBuilder(String.valueOf(task.getUrl())).append(" download or decode error!").toString());
                }
            } catch (OutOfMemoryError er) {
                er.printStackTrace();
            }
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A new row view is built on every call; the recycled view passed in is not reused.
        View layoutView = null;
        Object layout = ResLoader.getLayout(R.layout.abs__list_menu_item_checkbox);
        // getLayout gives either a layout resource id to inflate or a prebuilt View to use as is.
        if (layout instanceof Integer) {
            layoutView = LayoutInflater.from(page.activity).inflate(((Integer) layout).intValue(), null);
        } else {
            layoutView = (View) layout;
        }
        CardBinInfo currentCard = cards.get(position);
        View cardTypeView = layoutView.findViewById(R.string.upomp_lthj_nextpage);
        // Any cardType other than DEBIT_CARD, null included, gets the second color.
        if ("DEBIT_CARD".equals(currentCard.cardType)) {
            cardTypeView.setBackgroundColor(ResLoader.getColor(R.anim.fade_in));
        } else {
            cardTypeView.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.nonghubao.R.anim.push_top_in));
        }
        ImageView bankLogoView = ((ImageView) layoutView.findViewById(R.string.upomp_lthj_pay_success));
        // Only logo paths ending in .png or .jpg are loaded; for others the ImageView keeps
        // whatever the layout sets.
        if (currentCard.smallIcon != null && (currentCard.smallIcon.endsWith(".png") || currentCard.smallIcon.endsWith
                (".jpg"))) {
            try {
                String remoteLogo = currentCard.smallIcon;
                String picName = remoteLogo.substring(remoteLogo.lastIndexOf('/') + 1, remoteLogo.length());
                File cacheDir = page.getContext().getCacheDir();
                File file = new File(cacheDir.getAbsolutePath(), picName);
                Bitmap bitmap= null;
                // decodeFile returns null for an unreadable cache file, which then falls through
                // to a fresh download below.
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ResLoader.managePic(remoteLogo, bitmap);
                }

                if (bitmap != null) {
                    bankLogoView.setImageBitmap(bitmap);
                } else {
                    page.post(new ImageDownloadTask(this,page.activity, currentCard.smallIcon, bankLogoView));
                }
            } catch (OutOfMemoryError er) {
                er.printStackTrace();
            }
        }
        ((TextView) layoutView.findViewById(R.string.upomp_lthj_str_ok)).setText(
                currentCard.bankName);
        ((TextView) layoutView.findViewById(R.string.upomp_lthj_pay_fail)).setText(
                new StringBuilder("笔限 ").append(currentCard.singleMaxAmount).toString());
        ((TextView) layoutView.findViewById(R.string.upomp_lthj_bind_result_prompt)).setText(
                new StringBuilder("日限 ").append(currentCard.dailyMaxAmount).toString());
        return layoutView;
    }
}
