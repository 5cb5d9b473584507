/*
 * Runs one puzzle round after another. onCreate sizes the cells from the screen width, prepares
 * the bitmap that LineRenderer draws into, and passes the launching intent to follow, which builds
 * the first puzzle; later intents reach the same follow through onNewIntent. onTouch turns each
 * touch into cell indices and hands a drag that matches a word to found. Once every word is fixed,
 * found stores the score, advances round and stage, and builds the next puzzle.
 */
package com.jg.wp.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jg.wp.R;
import com.jg.wp.graph.LineRenderer;
import com.jg.wp.graph.WordGraph;
import com.jg.wp.graph.WordNode;
import com.jg.wp.store.AppPrefs;
import com.jg.wp.store.GameLogic;
import com.jg.wp.store.WordDatabase;

/**
 * The puzzle screen. The letters lie in a grid of TextViews; the word lines are drawn on a
 * transparent layer over them. A drag from a word's first letter to its last finds the word.
 */
public class Game extends Activity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Opened in onCreate and closed in onDestroy; every new WordGraph reads its words from it.
     */
    WordDatabase database;
    WordGraph graph;
    final LineRenderer renderer = new LineRenderer();
    final Paint paint = new Paint();
    /**
     * Draws into the bitmap that the lines view shows, so invalidating that view shows each new
     * stroke.
     */
    Canvas canvas;
    private ImageView lines;
    /**
     * Cell indices where the current drag began, saved on ACTION_DOWN.
     */
    private float startH;
    private float startI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        database = new WordDatabase(this);

        // Eight cells span the screen width: 1080 pixels give 135-pixel cells, and any remainder,
        // such as 1 of 1081, stays unused.
        int cellSize = getResources().getDisplayMetrics().widthPixels / WordGraph.SIZE;
        renderer.setCellSize(cellSize);
        renderer.setMode(AppPrefs.isLargeScreen() ? "HIGH" : "LOW");
        // Lines are 60% of a cell wide, 81 pixels for 135-pixel cells.
        paint.setStrokeWidth(cellSize * 0.6f);

        Bitmap bitmap = Bitmap.createBitmap(cellSize * WordGraph.SIZE, cellSize * WordGraph.SIZE, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        lines = (ImageView) findViewById(R.id.lines);
        lines.setImageBitmap(bitmap);
        lines.setOnTouchListener(this);
        findViewById(R.id.restart).setOnClickListener(this);
        findViewById(R.id.buy).setOnClickListener(this);

        // Runs last, because building a puzzle needs the database, the renderer's cell size and
        // the canvas set up above.
        follow(getIntent());
    }

    /** OkCancelDialog brings this screen to the front with its answer under "Source". */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns this latest intent rather than the first one.
        setIntent(intent);
        follow(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.closeDatabase();
    }

    private void follow(Intent intent) {
        String source = intent.getStringExtra("Source");
        if ("Buy".equals(source)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getString(R.string.app_paid))));
            } catch (ActivityNotFoundException ignore) {
                // no app handles store links; the puzzle stays
            }
        }
        // graph is null only before the first puzzle, so the first intent always builds one; after
        // that only "Restart" rebuilds, and "Buy" keeps the puzzle.
        if (graph == null || "Restart".equals(source)) {
            newPuzzle();
            redraw();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.restart) {
            ask("Restart", R.string.restart_question);
        } else {
            ask("Buy", R.string.buy_question);
        }
    }

    private void ask(String source, int question) {
        startActivity(new Intent(this, OkCancelDialog.class)
                .putExtra("source", source)
                .putExtra("textToShare", getString(question)));
    }

    private void newPuzzle() {
        graph = new WordGraph(database);
        GridLayout letters = (GridLayout) findViewById(R.id.grid);
        letters.removeAllViews();
        letters.setColumnCount(WordGraph.SIZE);
        int cellSize = (int) renderer.getCellSize();
        // Rows outer, columns inner: GridLayout fills each row of SIZE cells in turn, so letter
        // (h, i) lands at column h, row i.
        for (int i = 0; i < WordGraph.SIZE; i++) {
            for (int h = 0; h < WordGraph.SIZE; h++) {
                TextView letter = new TextView(this);
                letter.setText(String.valueOf(graph.getGrid().getLetter(h, i)));
                letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellSize * 0.6f);
                letter.setGravity(Gravity.CENTER);
                letter.setWidth(cellSize);
                letter.setHeight(cellSize);
                letters.addView(letter);
            }
        }
    }

    /** Draws every found word's line and lists the words still to find, in order. */
    private void redraw() {
        renderer.drawGraph(graph, canvas, paint);
        lines.invalidate();
        // Lists the unfixed words in the grid's sorted order; trim drops the trailing newline.
        StringBuilder words = new StringBuilder();
        for (WordNode node : graph.getGrid().getNodes()) {
            if (!node.isFixed()) {
                words.append(node.getPattern()).append('\n');
            }
        }
        ((TextView) findViewById(R.id.words)).setText(words.toString().trim());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float h = renderer.toIndex(event.getX());
        float i = renderer.toIndex(event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startH = h;
                startI = i;
                break;
            case MotionEvent.ACTION_MOVE:
                renderer.drawGraph(graph, canvas, paint);
                paint.setColor(Color.GRAY);
                // isStraight flags whether the drag runs along a row, a column or a diagonal, and
                // drawStyled draws the grey preview with that flag.
                renderer.drawStyled(startH, startI, h, i, canvas, paint, renderer.isStraight(startH, startI, h, i));
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                for (WordNode node : graph.getGrid().getNodes()) {
                    // Only a drag from a word's first letter to its last matches; the reverse drag
                    // finds nothing, and fixed words are skipped so none scores twice.
                    if (!node.isFixed() && node.getStartH() == startH && node.getStartI() == startI
                            && node.getCurH() == h && node.getCurI() == i) {
                        found(node);
                        break;
                    }
                }
                redraw();
                break;
        }
        // True keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }

    /**
     * A found word is one drop: it takes the tile that GameLogic chooses. The last word ends the
     * round: its score and the next round are stored, the stage may advance, and a new puzzle
     * starts, which onTouch then draws.
     */
    private void found(WordNode node) {
        // chooseTile runs before addDrop: at a count of DROP_LIMIT it takes the highest tile, as
        // GameLogicTest checks, and addDrop then wraps the count to 0.
        GameLogic.chooseTile();
        AppPrefs.addDrop();
        node.setLevel(AppPrefs.getNextTileType());
        node.setScore(AppPrefs.getNextTileValue());
        node.setFixed(true);

        // Any unfixed word ends found here, so the sum runs only once all words are fixed: six
        // words on the 10-point tile give 60.
        int score = 0;
        for (WordNode word : graph.getGrid().getNodes()) {
            if (!word.isFixed()) {
                return;
            }
            score += word.getScore();
        }
        AppPrefs.setScore(score);
        // The round rises first, so advanceStage and isRateDue both see the new round.
        AppPrefs.setRound(AppPrefs.getRound() + 1);
        GameLogic.advanceStage();
        if (AppPrefs.isRateDue()) {
            ask("Rate", R.string.rategame);
        }
        newPuzzle();
    }
}
