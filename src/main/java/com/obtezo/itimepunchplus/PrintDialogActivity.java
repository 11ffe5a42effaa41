/*
 * Prints the intent's text by handing PrintManager an adapter. The adapter's onLayout keeps the
 * chosen print attributes, and its onWrite reads the lines through lines() and draws them into a
 * PDF for the print framework. onWrite builds its document from the attributes onLayout stored, so
 * it relies on the framework laying out before it writes. When the print job ends, onFinish closes
 * the activity.
 */
package com.obtezo.itimepunchplus;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Prints the text it is handed as the intent's data (the report's CSV) through Android's print
 * framework, one line of the file to a line of the page, under the "title" extra. It closes when
 * printing ends.
 */
public class PrintDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // Passing null as the attributes leaves the defaults to the print dialog; the "title"
        // extra is the job name.
        printManager.print(title, new TextDocumentAdapter(title), null);
    }

    /** Lays the lines out in pages of the chosen paper size. */
    class TextDocumentAdapter extends PrintDocumentAdapter {
        String title;
        /**
         * Set by each onLayout and read by onWrite to size the document's pages.
         */
        PrintAttributes attributes;

        TextDocumentAdapter(String title) {
            this.title = title;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle extras) {
            // A layout cancelled before it starts reports so and keeps the attributes stored
            // before.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            attributes = newAttributes;
            // The page count is left unset because it depends on the paper height. The final true
            // marks the layout as changed, so each layout is followed by a fresh write.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder(title + ".pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            PrintedPdfDocument document = new PrintedPdfDocument(PrintDialogActivity.this, attributes);
            try {
                Paint paint = new Paint();
                paint.setTextSize(10);
                PdfDocument.Page page = null;
                // y is the baseline of the next line in points, and 36 points is the margin at the
                // top, left and bottom.
                float y = 0;
                for (String line : lines()) {
                    // A new page starts before the first line and whenever the baseline has passed
                    // the bottom margin. On a 792-point page the limit is 756, so lines are drawn
                    // at 36, 50, …, 750 (52 lines), and the next one at 764 opens a page.
                    if (page == null || y > page.getInfo().getPageHeight() - 36) {
                        if (page != null) document.finishPage(page);
                        // The previous page is finished first, so the count of pages so far
                        // numbers them 0, 1, 2 and so on.
                        page = document.startPage(document.getPages().size());
                        y = 36;
                    }
                    page.getCanvas().drawText(line, 36, y, paint);
                    y += 14;
                }
                // The last page is still open after the loop; an empty file never starts one.
                if (page != null) document.finishPage(page);
                document.writeTo(new FileOutputStream(destination.getFileDescriptor()));
                // ALL_PAGES reports every page as written, whatever ranges were asked for.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (Exception e) {
                // Any read or write error, including one opening the intent's URI in lines(),
                // fails the job with the exception's text.
                callback.onWriteFailed(e.toString());
            } finally {
                // Closing in finally frees the document on success and on failure.
                document.close();
            }
        }

        @Override
        public void onFinish() {
            // onCreate sets no layout, so once the job is done or cancelled the activity closes.
            finish();
        }
    }

    /** The handed file's lines. */
    ArrayList<String> lines() throws java.io.IOException {
        ArrayList<String> lines = new ArrayList<String>();
        // Reads the intent's data URI through the content resolver with the default charset. The
        // try closes the reader even on error, and an IOException reaches onWrite's catch.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(getIntent().getData())))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }
}
