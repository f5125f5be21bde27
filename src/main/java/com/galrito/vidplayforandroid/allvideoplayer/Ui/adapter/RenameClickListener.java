/*
 * Handles the rename dialog's OK button. It renames the video file within its folder while keeping
 * the extension, updates the adapter's item and rebinds, and asks the media scanner to rescan both
 * the old and the new path. The dialog closes only on success or an unchanged name; otherwise an
 * error shows on the text field so the user can try again.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.galrito.vidplayforandroid.allvideoplayer.util.AdManager;

import java.io.File;
import java.util.Random;

final class RenameClickListener implements View.OnClickListener {
    final FilesGridAdapter adapter;
    final EditText editText;
    final String oldName;
    final int position;
    final VideoItem item;

    RenameClickListener(final FilesGridAdapter filesGridAdapter, final EditText editText, final VideoItem selectedItem, final String oldName, final int position) {
        adapter = filesGridAdapter;
        this.editText = editText;
        item = selectedItem;
        this.oldName = oldName;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean success = false;
        String name = editText.getText().toString().trim();
        final String path = item.path;
        final String[] part = path.split("/");
        System.out.println("NNNNNN---------->>>>" + part.toString());
        // parent directory of the file, with a trailing slash
        String rev = "";
        // For "/storage/emulated/0/Movies/clip.mp4" the pieces are "", "storage", "emulated", "0",
        // "Movies" and "clip.mp4". Every piece but the last is joined back, giving
        // "/storage/emulated/0/Movies/".
        for (int i = 0; i < part.length; i++) {
            if (i == part.length - 1) {
                break;
            }
            rev = rev + part[i] + "/";
        }
        System.out.println("NNNNNN------path = " + rev);
        // Built from the folder and the title, so it names the real file only when the title
        // equals the file name.
        File from = new File(rev, item.title);
        from.setWritable(true);
        // Only the base name at the start of the title changes; the extension stays.
        File to = new File(rev, name + item.title.substring(oldName.length()));
        // Checks run in this order: empty, unchanged (success with no rename), target already
        // present, then the rename result. For example, title "clip.mp4" with oldName "clip" and
        // input "holiday" gives "holiday.mp4".
        if (name.isEmpty()) {
            editText.setError("Invalid input");
        } else if (name.equals(oldName)) {
            success = true;
        } else if (to.exists()) {
            editText.setError("File name already exists");
        } else if (from.renameTo(to)) {
            success = true;
            // The title and path become the new file's; its folder stays as it is.
            adapter.items.get(position).title = to.getName();
            adapter.items.get(position).path = to.getPath();
            adapter.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(from)));
            adapter.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(to)));
            adapter.notifyDataSetChanged();
        } else {
            editText.setError("Invalid format");
        }
        if (success) {
            adapter.activeDialog.dismiss();
            Toast t = Toast.makeText(adapter.activity, "Rename Successfully..", Toast.LENGTH_SHORT);
            t.show();
        }
        // An ad may show half the time on every OK tap, whether or not the rename worked.
        Random random = new Random();
        int random1 = random.nextInt(2);
        new StringBuilder().append(random1).toString();
        if (random1 == 1) {
            AdManager.showAd(adapter.context);
        }
    }
}
