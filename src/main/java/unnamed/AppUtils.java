package unnamed;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusPropertiesKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.viewtree.ViewTree;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigationevent.NavigationEventDispatcherOwner;
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.draw.ClipKt;
import kotlinx.coroutines.Job;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.ClipScrollableContainerKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableKt;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import com.kirin.bilitv.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * Abstract and made up only of static members, so it is never instantiated on its own.
 */
abstract public class AppUtils {

    public static final int[] BLOCK_COUNTS = {1, 2, 3, 6};
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    public static final int[] CHANNEL_PAIRS = {2, 1, 2, 3, 3, 4, 4, 5};
    public static final int[] BIT_RATES_KBPS = {
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384,
            448, 512, 576, 640
    };
    /**
     * Typed DataStore preference keys. The string given to each factory is the name the value is
     * stored under, so renaming one leaves values saved under the old name unread.
     */
    public static final Preferences.Key<Boolean> PLAYER_DANMAKU_ENABLED = PreferencesKeys.booleanKey("player_danmaku_enabled");
    public static final Preferences.Key<Float> PLAYER_DANMAKU_OPACITY = PreferencesKeys.floatKey("player_danmaku_opacity");
    public static final Preferences.Key<Integer> PLAYER_DANMAKU_FONT_SIZE = PreferencesKeys.intKey("player_danmaku_font_size");
    public static final Preferences.Key<Float> PLAYER_DANMAKU_AREA = PreferencesKeys.floatKey("player_danmaku_area");
    public static final Preferences.Key<Integer> PLAYER_DANMAKU_SPEED = PreferencesKeys.intKey("player_danmaku_speed");
    public static final Preferences.Key<Boolean> PLAYER_DANMAKU_ALLOW_TOP = PreferencesKeys.booleanKey("player_danmaku_allow_top");
    public static final Preferences.Key<Boolean> PLAYER_DANMAKU_ALLOW_BOTTOM = PreferencesKeys.booleanKey("player_danmaku_allow_bottom");
    public static final Preferences.Key<String> WBI_IMG_KEY = PreferencesKeys.stringKey("wbi_img_key");
    public static final Preferences.Key<String> WBI_SUB_KEY = PreferencesKeys.stringKey("wbi_sub_key");
    public static final Preferences.Key<Long> WBI_KEYS_TIME = PreferencesKeys.longKey("wbi_keys_time");

    /**
     * A continuation that is not a ReusableContinuation always gets a new one in mode 1. A
     * ReusableContinuation reuses the one it claims only when resetStateReusable() is true, and
     * otherwise gets a new one in mode 2.
     */
    public static final CancellableContinuationImpl resolveState(Continuation continuation) {
        // Only a ReusableContinuation can hand back an existing CancellableContinuationImpl; any
        // other continuation gets a fresh instance.
        if (!(continuation instanceof ReusableContinuation)) {
            return new CancellableContinuationImpl(continuation, 1);
        }
        CancellableContinuationImpl state = ((ReusableContinuation) continuation).claimReusableCancellableContinuation();
        if (state != null) {
            // A false result from resetStateReusable() means the claimed instance cannot be reset
            // for another suspension. It is dropped, and control falls through to the fresh mode-2
            // instance below.
            if (!state.resetStateReusable()) {
                state = null;
            }
            if (state != null) {
                return state;
            }
        }
        // Also reached when claimReusableCancellableContinuation() returns null.
        return new CancellableContinuationImpl(continuation, 2);
    }

    public static final void invalidateIfEnabled(DrawModifierNode node) {
        // invalidateDraw is requested only for an attached node; a detached node is left alone.
        if (node.getNode().isAttached()) {
            DrawModifierNodeKt.invalidateDraw(node);
        }
    }

    /**
     * A scope without a Job counts as active.
     */
    public static final boolean isJobActive(CoroutineScope scope) {
        // Job.Key looks up the Job element of the scope's context. A scope built without one
        // yields null here.
        Job job = scope.getCoroutineContext().get(Job.Key);
        return job == null || job.isActive();
    }

    /**
     * True only when the coordinator and its layout node are non-null and the layout node is both
     * placed and attached. The coordinator is read again before the second check.
     */
    public static final boolean isFocusableAndVisible(FocusTargetTreeNode node) {
        FocusTreeCoordinator owner = node.coordinator;
        if (owner != null) {
            FocusTreeLayoutNode focusable = owner.layoutNode;
            if (focusable != null && focusable.isPlaced()) {
                FocusTreeCoordinator owner2 = node.coordinator;
                if (owner2 != null) {
                    FocusTreeLayoutNode focusable2 = owner2.layoutNode;
                    if (focusable2 != null && focusable2.isAttached()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Bit 8 of flags takes one byte off length before padding is subtracted. For example, length
     * 10, flags 8 and padding 4 give 9 - 4 = 5. If padding is larger than what remains, both
     * numbers go into the IOException thrown.
     */
    public static int computePaddingLength(int length, int flags, int padding) throws IOException {
        // Only the 8 bit is tested, so any flags value that has it set, such as 9 or 12, removes
        // the extra byte in the same way.
        if ((flags & 8) != 0) {
            length--;
        }
        // Padding equal to the remaining length is allowed and returns 0.
        if (padding <= length) {
            return length - padding;
        }
        throw new IOException("PROTOCOL_ERROR padding " + padding + " > remaining length " + length);
    }

    /**
     * With no extra maps, the first map object itself is returned rather than a copy, so later
     * changes to it show through. With extras, a new HashMap receives each map's entries in
     * argument order, so later maps override earlier ones. For example, {a=1} merged with {a=2,
     * b=3} gives {a=2, b=3}.
     */
    public static Map mergeMaps(HashMap map, Map... others) {
        int length = others.length;
        if (length <= 0) {
            return map;
        }
        List<Map> maps = new ArrayList<>();
        maps.add(map);
        maps.addAll(Arrays.asList(others));

        if (maps.isEmpty()) {
            return Collections.emptyMap();
        }
        if (maps.size() == 1) {
            return maps.get(0);
        }

        Map merged = new HashMap();
        for (Map currentMap : maps) {
            merged.putAll(currentMap);
        }
        return merged;
    }

    /**
     * Loops because a single read may deliver fewer bytes than asked for. Each pass asks only for
     * the size - offset bytes still missing, so a size of 0 returns an empty array without
     * touching the stream.
     */
    public static byte[] readFully(InputStream inputStream, int size) throws IOException {
        byte[] bytes = new byte[size];
        int offset = 0;
        while (offset < size) {
            int bytesRead = inputStream.read(bytes, offset, size - offset);
            // If the stream ends before size bytes, an IllegalStateException names the requested
            // size.
            if (bytesRead < 0) {
                throw new IllegalStateException("Not enough bytes to read: " + size);
            }
            offset += bytesRead;
        }
        return bytes;
    }

    /**
     * Inflates zlib data from inputStream into an array of exactly expectedReadSize bytes, feeding
     * the Inflater one chunk of up to 2048 bytes per pass. unzippedSize is compared with the
     * number of bytes read from the stream, not the number produced. The returned array keeps its
     * full length even if fewer bytes were inflated into it.
     */
    public static byte[] inflateToLength(FileInputStream inputStream, int unzippedSize, int expectedReadSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] result = new byte[expectedReadSize];
            byte[] buffer = new byte[2048];
            int totalBytesRead = 0;
            int totalBytesInflated = 0;
            // The loop stops when the inflater reports the end of the deflate stream, when it asks
            // for a preset dictionary, or once unzippedSize input bytes have been read.
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < unzippedSize) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + unzippedSize + " bytes");
                }

                inflater.setInput(buffer, 0, bytesRead);
                try {
                    // Output is written starting at totalBytesInflated and is limited to the space
                    // left in result, so the inflater never writes past expectedReadSize. Once
                    // result is full, each further inflate call returns 0.
                    int bytesInflated = inflater.inflate(result, totalBytesInflated, expectedReadSize - totalBytesInflated);
                    totalBytesInflated += bytesInflated;
                    totalBytesRead += bytesRead;
                } catch (DataFormatException e) {
                    // The DataFormatException becomes an IllegalStateException that carries only
                    // its message.
                    throw new IllegalStateException(e.getMessage());
                }
            }

            // This also fires when the loop ended early because the inflater finished, or wanted a
            // dictionary, before unzippedSize bytes were read.
            if (totalBytesRead != unzippedSize) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + unzippedSize + " actual=" + totalBytesRead);
            }
            // Reached when the read count matched but the deflate stream had not ended, for
            // example when the loop stopped on needsDictionary().
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
            return result;
        } finally {
            // end() frees the Inflater's native resources on every path, including each exception
            // thrown above.
            inflater.end();
        }
    }

    /**
     * Byte i is shifted left by 8 * i, so the first byte read is the least significant. For
     * example, bytes 0x34 then 0x12 with size 2 give 0x1234, which is 4660. The & 0xFF keeps a
     * byte such as 0x80 from sign-extending into higher bits. size has to stay at most 8: long
     * shifts use only the low six bits of the distance, so a ninth byte would land on bits 0-7
     * again.
     */
    public static long readLittleEndianLong(InputStream inputStream, int size) throws IOException {
        byte[] bytes = readFully(inputStream, size);
        long result = 0;
        for (int i = 0; i < size; i++) {
            result += (long) (bytes[i] & 0xFF) << (i * 8);
        }
        return result;
    }

    public static Modifier appendScrollableLayout(Modifier modifier, ScrollableState scrollState, Orientation direction,
            FlingBehavior behavior, boolean reverseScrolling, OverscrollEffect overscrollEffect, MutableInteractionSource interactionSource) {

        boolean isVertical = (direction == Orientation.Vertical);

        // The container is clipped along the scroll axis before scrollable is appended, so the
        // clip comes first in the chain. Any direction other than Vertical takes the horizontal
        // branch.
        Modifier combinedModifier = modifier;
        if (isVertical) {
            combinedModifier = combinedModifier.then(ClipScrollableContainerKt.clipScrollableContainer(Modifier.Companion, Orientation.Vertical));
        } else {
            combinedModifier = combinedModifier.then(ClipScrollableContainerKt.clipScrollableContainer(Modifier.Companion, Orientation.Horizontal));
        }

        // The arguments to scrollable are, in order: the state, the orientation, the overscroll
        // effect, enabled fixed at true, reverseScrolling as the reverse-direction flag, the fling
        // behavior, the interaction source, and null for the last parameter.
        return combinedModifier.then(ScrollableKt.scrollable(Modifier.Companion, scrollState,
                direction, overscrollEffect, true,
                reverseScrolling, behavior, interactionSource, null));
    }

    /**
     * Indices 0, 4, 12 / 1, 5, 13 / 3, 7, 15 of values become the three rows passed to
     * Matrix.setValues, which reads nine floats row by row. Indices 2, 6, 8 to 11 and 14 are
     * ignored, and values must hold at least 16 floats.
     */
    public static final void toAffine2D(Matrix matrix, float[] values) {
        float f1 = values[0];
        float f2 = values[1];
        float f3 = values[2];
        float f4 = values[3];
        float f5 = values[4];
        float f6 = values[5];
        float f7 = values[6];
        float f8 = values[7];
        float f9 = values[8];
        float f10 = values[12];
        float f11 = values[13];
        float f12 = values[15];

        // The array serves as scratch space. Its first nine slots are overwritten for setValues
        // and then restored from the saved copies, so the caller's 16 values come back unchanged.
        values[0] = f1;
        values[1] = f5;
        values[2] = f10;
        values[3] = f2;
        values[4] = f6;
        values[5] = f11;
        values[6] = f4;
        values[7] = f8;
        values[8] = f12;

        matrix.setValues(values);

        values[0] = f1;
        values[1] = f2;
        values[2] = f3;
        values[3] = f4;
        values[4] = f5;
        values[5] = f6;
        values[6] = f7;
        values[7] = f8;
        values[8] = f9;
    }

    /**
     * The reverse of toAffine2D. Matrix.getValues fills the first nine slots row by row, and these
     * are then spread over 16 slots with the z row and column set to identity: index 10 is 1 and
     * indices 2, 6, 8, 9, 11 and 14 are 0. The translation slots of getValues (2 and 5) end at
     * indices 12 and 13, so passing the result to toAffine2D rebuilds the same nine values. values
     * needs at least 16 entries.
     */
    public static final void toMatrix4x4(Matrix matrix, float[] values) {
        matrix.getValues(values);
        float f1 = values[0];
        float f2 = values[1];
        float f3 = values[2];
        float f4 = values[3];
        float f5 = values[4];
        float f6 = values[5];
        float f7 = values[6];
        float f8 = values[7];
        float f9 = values[8];

        values[0] = f1;
        values[1] = f4;
        values[2] = 0.0f;
        values[3] = f7;
        values[4] = f2;
        values[5] = f5;
        values[6] = 0.0f;
        values[7] = f8;
        values[8] = 0.0f;
        values[9] = 0.0f;
        values[10] = 1.0f;
        values[11] = 0.0f;
        values[12] = f3;
        values[13] = f6;
        values[14] = 0.0f;
        values[15] = f9;
    }


    /**
     * Writes the lowest byteCount bytes of value, least significant first, and drops any higher
     * bits. For example, value 0x1234 with byteCount 2 writes 0x34 and then 0x12. A byteCount of 0
     * writes an empty array.
     */
    public static void writeLittleEndian(ByteArrayOutputStream output, long value, int byteCount) throws IOException {
        byte[] bytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            bytes[i] = (byte) ((value >> (i * 8)) & 0xFF);
        }
        output.write(bytes);
    }

    /**
     * Keeps only the low 16 bits: 0x12345 writes 0x45 and then 0x23.
     */
    public static void writeLittleEndianShort(ByteArrayOutputStream output, int value) throws IOException {
        writeLittleEndian(output, value, 2);
    }

    /**
     * Draws a 50-unit box with centered content. When signed in with a non-blank avatar URL, the
     * content is a 40-unit circular image loaded through coil; otherwise it is a 24-unit login
     * icon. A badge is added in the bottom-end corner when the account is signed in and has VIP.
     * AccountSection calls this and passes its own config slot in i.
     */
    public static final void AccountEntryContent(final AccountConfig config, UiComposer composer, final int i) {
        // RectangleShape is passed to the backgrounds, which come after a circle clip in the
        // modifier chain, so the clip alone gives them their round outline.
        Shape rectangleShape = RectangleShapeKt.getRectangleShape();
        composer.startRestartGroup(427970044);
        int dirty;
        // Bits 1-3 of dirty hold config's slot: 4 when composer.changed(config) is true, 2 otherwise. A
        // slot the caller already set in i is kept.
        if ((i & 6) == 0) {
            dirty = i | (composer.changed(config) ? 4 : 2);
        } else {
            dirty = i;
        }
        // The second argument is false only when bit 0 is clear and config's slot has its 2 bit
        // set, meaning config reads unchanged. When shouldExecute returns false, skipToGroupEnd
        // replaces the whole body, and the restart block at the end is still set.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            AppSettings themeConfig = (AppSettings) composer.consume(LocalSettings.local);
            AppColors themeColors = (AppColors) composer.consume(AppTheme.colors);

            boolean customAvatarSize = themeConfig.a;
            boolean useMemoryCache = themeConfig.memoryCache;
            boolean avatarCrossfade = themeConfig.avatarCrossfade;
            // Without customAvatarSize the request always asks for 96; themeConfig.avatarSize is
            // read only when customAvatarSize is set.
            int avatarSize = customAvatarSize ? themeConfig.avatarSize : 96;

            long placeholderColor = PlayerColors.IMAGE_PLACEHOLDER;
            Painter placeholder = ColorPainters.of(placeholderColor);

            String avatarUrl = config.getAvatarUrl();
            // A null URL becomes "", so the blank test below and the changed() key both receive a
            // non-null string.
            String avatarUrlOrEmpty = avatarUrl == null ? "" : avatarUrl;

            Modifier.Companion rootModifier = Modifier.Companion;
            Modifier measuredModifier = Sizes.size(rootModifier, 50.0F);

            Alignment alignment = Alignment.Companion.getCenter();
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(alignment, false);

            // Node emission follows a fixed order, shared with AccountSection and Sidebar: read
            // the key hash and locals, materialize the modifier, call startReusableNode, create or
            // reuse the node, then set the measure policy, locals, key hash and modifier. The
            // matching endGroup(true) closes the node after its children.
            long keyHash = composer.compoundKeyHash;
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier boxModifier = ModifierMaterializer.materialize(composer, measuredModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;

            nodeCompanion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            // Folds the 64-bit composer.compoundKeyHash into an int by XORing its two halves, the same way
            // Long.hashCode does. For example, 0x0000000100000002 becomes 3.
            int compositeKey = (int) (keyHash ^ (keyHash >>> 32));

            // inserting is true while this part of the composition is first being built, so a node
            // is created. On recomposition the existing node is reused instead.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocals = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocals, composer, locals);
            Integer compositeKeyValue = compositeKey;
            Function2 setCompositeKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setCompositeKey, composer, compositeKeyValue);
            Function1 deactivatedAssertion = NodeSetters.applyOnDeactivatedNodeAssertion;
            // reconcile with applyOnDeactivatedNodeAssertion runs between the key-hash and
            // modifier setters, in the same place as in the other node blocks here.
            Updaters.reconcile(composer, deactivatedAssertion);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, boxModifier);

            BoxScope boxScope = BoxLayouts.boxScope;

            // The else branch is also taken when signed in but the avatar URL is blank. In
            // that case loginTextColor uses themeColors.accent instead of textSecondary.
            if (config.signedIn() && !StringsKt.isBlank(avatarUrlOrEmpty)) {
                composer.startReplaceGroup(1315864626);
                // The non-short-circuit | makes every changed() call run on each pass, because
                // each call reads and records its own slot. With ||, a true result would skip the
                // later calls and shift the slots that follow.
                boolean changedKeys = composer.changed(context) | composer.changed(avatarUrlOrEmpty) | composer.changed(avatarSize)
                        | composer.changed(avatarCrossfade) | composer.changed(useMemoryCache);

                Object cachedRequest = composer.rememberedValue();
                // The ImageRequest is rebuilt only when one of the five inputs is reported as changed or
                // nothing has been stored yet.
                if (changedKeys || cachedRequest == Composer.Companion.getEmpty()) {
                    cachedRequest = ImageRequests.avatar(context, avatarUrlOrEmpty, avatarSize, avatarCrossfade, useMemoryCache);
                    composer.updateRememberedValue(cachedRequest);
                }
                ImageRequest avatarRequest = (ImageRequest) cachedRequest;

                String nickname = config.getUsername();
                String nicknameText;

                // Every branch here, even an empty one, opens with composer.c0 and closes with
                // composer.endGroup(false), and both sides of each if keep that pairing.
                if (nickname == null) {
                    composer.startReplaceGroup(1316423927);
                    composer.endGroup(false);
                    nicknameText = null;
                } else {
                    composer.startReplaceGroup(1316423928);
                    nicknameText = LabelText.resolve(nickname, composer);
                    composer.endGroup(false);
                }

                // A null from the username or from LabelText.resolve falls back to the default
                // logged-in string, so AsyncImages.image always receives a non-null second
                // argument.
                if (nicknameText == null) {
                    nicknameText = StringResources.groupString(composer, -2035743276, R.string.account_logged_in_default, composer, false);
                } else {
                    composer.startReplaceGroup(-2035745229);
                    composer.endGroup(false);
                }

                // The image is centered in the 50-unit box and sized 40, then clipped to a circle
                // before the placeholder-colored background is drawn. The same placeholder painter
                // is passed for both painter arguments.
                Modifier avatarModifier = Sizes.size(boxScope.align(Modifier.Companion, alignment), 40.0F);
                AsyncImages.image(avatarRequest, nicknameText, Backgrounds.background(appendStyle(avatarModifier, RoundedCornerShapeKt.getCircleShape()), placeholderColor, rectangleShape), placeholder, placeholder, composer, 36864);

                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1316854270);
                Painter loginIcon = Painters.painterResource(R.drawable.ic_nav_account, composer, 0);
                String loginText = StringResources.string(R.string.nav_login, composer);
                long loginTextColor = config.signedIn() ? themeColors.accent : themeColors.textSecondary;

                IconView.icon(loginIcon, loginText, Sizes.size(rootModifier, 24.0F), loginTextColor, composer, 392);
                composer.endGroup(false);
            }

            // The badge needs both signedIn() and vip.
            if (config.signedIn() && config.getVip()) {
                composer.startReplaceGroup(1317213653);
                // The badge is aligned to the bottom-end corner, offset by 4, 4, sized 20, clipped
                // to a circle and filled with PlayerColors.ACCENT. It is a second box node nested
                // inside the first.
                Modifier badgeModifier = boxScope.align(Modifier.Companion, Alignment.Companion.getBottomEnd());
                Modifier offsetModifier = Sizes.size(Borders.offset(badgeModifier, 4.0F, 4.0F), 20.0F);
                Modifier shapeBackground = ClipKt.clip(offsetModifier, RoundedCornerShapeKt.getCircleShape());
                Modifier badge = Backgrounds.background(shapeBackground, PlayerColors.ACCENT, rectangleShape);

                MeasurePolicy badgePolicy = BoxLayouts.boxPolicy(alignment, false);
                long badgeHash = composer.compoundKeyHash;
                int badgeKey = (int) (badgeHash ^ (badgeHash >>> 32));
                CompositionLocalMap badgeLocals = composer.currentCompositionLocalMap();
                Modifier badgeNodeModifier = ModifierMaterializer.materialize(composer, badge);

                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }

                Updaters.set(setMeasurePolicy, composer, badgePolicy);
                Updaters.set(setLocals, composer, badgeLocals);
                // setKeyHash takes the place of the separate key-hash set and reconcile calls used
                // for the outer node.
                Updaters.setKeyHash(badgeKey, composer, setCompositeKey, composer, deactivatedAssertion);
                Updaters.set(setModifier, composer, badgeNodeModifier);

                String vipText = StringResources.string(R.string.account_vip_badge, composer);
                long vipTextColor = PlayerColors.PRIMARY_TEXT;
                long vipFontSize = AppTextSizes.badge;
                long vipLineHeight = AppTextSizes.badgeLineHeight;

                TextViews.text(vipText, null, vipTextColor, vipFontSize, FontWeight.Companion.getMedium(), 0L, TextViews.textAlign(3), vipLineHeight, 0, false, 0, 0, null, composer, 1597824, 48, 258986);

                // endGroup(true) closes the badge node and endGroup(false) then closes the replace
                // group around it; the two must stay in this order.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1317839264);
                composer.endGroup(false);
            }

            // Closes the outer box node opened by startReusableNode.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        // When endRestartGroup returns a scope, its block is set to replay this call with the same
        // config and i. AccountSection registers the same class with 1 in place of 2.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new AccountEntryRestart(config, i, 2);
        }
    }

    /**
     * Sidebar uses this when config is not signed in. It shows a focusable, full-width, 48-unit
     * circle-shaped surface whose key-event handler is the DpadRightHandler built from onKeyRight.
     * Its long-click callback is a LongPressAction, and its content is
     * AccountButtonContent(config).
     */
    public static final void AccountButton(final boolean isSelected, final AccountConfig config,
                                                final boolean longPressEnabled, final Modifier modifier,
                                                final Function0 onAccountClick,
                                                final Function0 onKeyRight,
                                                UiComposer composer, final int i) {
        composer.startRestartGroup(880607530);

        // Each parameter owns three bits of dirty, starting at bit 1: isSelected uses bits 1-3,
        // config 4-6, longPressEnabled 7-9, modifier 10-12, onAccountClick 13-15 and onKeyRight
        // 16-18. A slot reads 4 << 3n when the composer reports a change and 2 << 3n when it does
        // not. A slot the caller already filled is kept, and its changed() call is skipped.
        int dirty = (i & 6) == 0 ? (composer.changed(isSelected) ? 4 : 2) | i : i;
        if ((i & 48) == 0) {
            dirty |= composer.changed(config) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composer.changed(longPressEnabled) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            dirty |= composer.changedInstance(onAccountClick) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            dirty |= composer.changedInstance(onKeyRight) ? 131072 : 65536;
        }

        // The mask keeps bit 0 plus the 2 bit of each slot. It equals 74898 (2 + 16 + 128 + 1024 +
        // 8192 + 65536) only when bit 0 is clear and all six parameters read unchanged; any other
        // value passes true so the body runs.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            AppSettings themeConfig = (AppSettings) composer.consume(LocalSettings.local);
            AppColors themeColors = (AppColors) composer.consume(AppTheme.colors);

            boolean isDarkTheme = themeConfig.p;
            RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();

            // The dark and light themes differ in focused scale (1.035 against 1.055), elevation
            // (1 against 3) and four color overrides. In the dark theme, focused, border and
            // pressed colors are textPrimary at alpha 0.54, 0.14 and 0.1, and the container is
            // 0.08 when selected or 0.03 otherwise. The light theme passes null for all four
            // colors. SidebarItem repeats the same values.
            boolean isLightTheme = !isDarkTheme;
            float focusedScale;
            if (isDarkTheme) {
                focusedScale = 1.035f;
            } else {
                focusedScale = 1.055f;
            }

            Color containerColor = null;
            Color focusedColor;

            if (isDarkTheme) {
                long focusedAlpha = Colors.withAlpha(0.54f, themeColors.textPrimary);
                focusedColor = Colors.box(focusedAlpha);
            } else {
                focusedColor = null;
            }

            Color borderColor;
            if (isDarkTheme) {
                long borderAlpha = Colors.withAlpha(0.14f, themeColors.textPrimary);
                borderColor = Colors.box(borderAlpha);
            } else {
                borderColor = null;
            }

            float elevation = isDarkTheme ? 1.0f : 3.0f;

            Color pressedColor;
            if (isDarkTheme) {
                long pressedAlpha = Colors.withAlpha(0.1f, themeColors.textPrimary);
                pressedColor = Colors.box(pressedAlpha);
            } else {
                pressedColor = null;
            }

            if (isDarkTheme) {
                float alphaValue = isSelected ? 0.08f : 0.03f;
                long containerAlpha = Colors.withAlpha(alphaValue, themeColors.textPrimary);
                containerColor = Colors.box(containerAlpha);
            }

            // The caller's modifier heads the chain; full width and a 48-unit height are appended
            // after it.
            Modifier fullWidth = Sizes.fillWidth(modifier, 1.0f);
            Modifier sizedModifier = Sizes.height(fullWidth, 48.0f);

            // 0x70000 masks the onKeyRight slot (bits 16-18), and 131072 is its changed
            // value, 4 << 15. So the key handler is rebuilt only when that callback changes.
            boolean keyRightChanged = (dirty & 0x70000) == 131072;
            Object keyHandler = composer.rememberedValue();
            Object emptyKey = Composer.Companion.getEmpty();

            if (keyRightChanged || keyHandler == emptyKey) {
                // The first argument 0 differs from the 1 that SidebarItem passes to the same
                // class.
                keyHandler = new DpadRightHandler(0, onKeyRight);
                composer.updateRememberedValue(keyHandler);
            }

            Modifier keyModifier = KeyInputModifierKt.onKeyEvent(sizedModifier, (Function1) keyHandler);

            // These test the slots of isSelected (mask 14, value 4), longPressEnabled (mask 896, value
            // 256) and onAccountClick (mask 57344, value 16384). A change in any of them rebuilds
            // the LongPressAction.
            boolean selectedChanged = (dirty & 14) == 4;
            boolean longPressChanged = (dirty & 896) == 256;
            boolean clickChanged = (dirty & 57344) == 16384;

            Object longPressHandler = composer.rememberedValue();
            if (selectedChanged | longPressChanged | clickChanged || longPressHandler == emptyKey) {
                longPressHandler = new LongPressAction(longPressEnabled, isSelected, onAccountClick, 1);
                composer.updateRememberedValue(longPressHandler);
            }

            // The same dirty << 3 & 0x70000 shift used in SidebarItem moves onAccountClick's slot
            // from bits 13-15 to bits 16-18 of the surface's mask. onAccountClick serves both as
            // the click callback and as an input to the long-press action.
            FocusSurfaces.surface(keyModifier, false, isLightTheme, shape, focusedScale, focusedColor, borderColor, elevation, 0.0f, 0.0f, 0.0f,
                    pressedColor, containerColor, null, onAccountClick, (Function0) longPressHandler, null,
                    ComposableLambdaKt.rememberComposableLambda(-2127989291, true, new AccountButtonContent(config), composer.composer, 54), composer, 0, dirty << 3 & 0x70000 | 0x6000000, 151298);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block carries the original i, not the computed dirty.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new AccountButtonRestart(isSelected, config, longPressEnabled, modifier, onAccountClick, onKeyRight, i);
        }
    }

    /**
     * Wraps AccountEntryContent in a full-width, 48-unit, center-aligned box that carries focus
     * properties from UnfocusableProperties. Sidebar uses it instead of AccountButton when config
     * is signed in.
     */
    public static final void AccountSection(final AccountConfig config, UiComposer composer, final int i) {
        composer.startRestartGroup(-1480033074);
        // Uses the same config slot logic as AccountEntryContent: bits 1-3 are computed only when
        // i leaves them empty.
        int dirty = (i & 6) == 0 ? (composer.changed(config) ? 4 : 2) | i : i;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Modifier fullWidth = Sizes.fillWidth(Modifier.Companion, 1.0f);
            Modifier sizedModifier = Sizes.height(fullWidth, 48.0f);

            Object focusProperties = composer.rememberedValue();
            // Remembered with no key, because UnfocusableProperties(1) depends on no parameter;
            // one instance lasts for the life of this call site.
            if (focusProperties == Composer.Companion.getEmpty()) {
                focusProperties = new UnfocusableProperties(1);
                composer.updateRememberedValue(focusProperties);
            }

            Modifier unfocusableModifier = FocusPropertiesKt.focusProperties(sizedModifier, (Function1) focusProperties);

            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.Companion.getCenter(), false);

            long keyHash = composer.compoundKeyHash;
            int hash = (int) (keyHash ^ (keyHash >>> 32));
            CompositionLocalMap locals = composer.currentCompositionLocalMap();

            Modifier boxModifier = ModifierMaterializer.materialize(composer, unfocusableModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();

            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            Updaters.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
            Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, locals);
            Integer compositeKeyValue = hash;
            Updaters.set(NodeSetters.setCompositeKeyHash, composer, compositeKeyValue);
            Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
            Updaters.set(NodeSetters.setModifier, composer, boxModifier);

            // dirty & 14 hands config's slot down unchanged, so the callee finds bits 1-3 already
            // set and skips its own changed(config). For example, a changed config arrives from
            // Sidebar as 256 >> 6 = 4 and is passed on as 4.
            AccountEntryContent(config, composer, dirty & 14);

            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Same restart class as AccountEntryContent, with 1 as the last argument.
            scope.block = new AccountEntryRestart(config, i, 1);
        }
    }

    /**
     * Bit 2 of flags zeroes the velocity; otherwise baseValue is used. Both time fields start at
     * Long.MIN_VALUE.
     */
    public static AnimationState createSpacingData(float baseValue, int flags) {
        float velocity = (flags & 2) != 0 ? 0.0f : baseValue;
        // The value always starts at 0 and the state is not running; only the velocity depends on
        // the inputs. For example, (5f, 0) gives velocity 5 and (5f, 2) gives velocity 0.
        return new AnimationState(VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE), Float.valueOf(0.0F), new AnimationVector1D(velocity), Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    /**
     * One focusable, 48-unit, full-width surface per SidebarDestination, shaped by
     * Shapes.rounded(999) and built like AccountButton. It adds a focus callback,
     * FocusedFlagUpdate, and uses DestinationIcon(destination, isSelected, themeColors, focused)
     * as its content.
     */
    public static final void SidebarItem(final SidebarDestination destination, final boolean isSelected,
            final boolean longPressEnabled, final Modifier modifier, final Function0 onClick,
            final Function0 onKeyRight, UiComposer composer, final int flags) {
        composer.startRestartGroup(17832274);
        // Unlike AccountButton, all six changed() calls run on every pass. destination is compared
        // through its ordinal int.
        int computedFlags = flags | (composer.changed(destination.ordinal()) ? 4 : 2)
                | (composer.changed(isSelected) ? 32 : 16) | (composer.changed(longPressEnabled) ? 256 : 128)
                | (composer.changed(modifier) ? 2048 : 1024) | (composer.changedInstance(onClick) ? 16384 : 8192)
                | (composer.changedInstance(onKeyRight) ? 131072 : 65536);
        // This is the same six-slot test as in AccountButton. Here flags is ORed in unmasked,
        // so bits set by the caller combine with the computed ones.
        if (composer.shouldExecute(computedFlags & 1, (74898 & computedFlags) != 74898)) {
            // focused is remembered once per call site and starts false. The same MutableState
            // goes both to FocusedFlagUpdate, which is passed to the surface, and to
            // DestinationIcon, so both work on one value across recompositions.
            Object focusedState = composer.rememberedValue();
            Object emptyKey = Composer.Companion.getEmpty();
            if (focusedState == emptyKey) {
                focusedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(focusedState);
            }
            MutableState focused = (MutableState) focusedState;

            AppColors themeColors = (AppColors) composer.consume(AppTheme.colors);
            boolean isDarkTheme = ((AppSettings) composer.consume(LocalSettings.local)).p;
            // The theme values below match AccountButton's, except the shape, which is
            // Shapes.rounded(999) instead of a circle.
            RoundedCornerShape themeShape = Shapes.rounded(999.0f);
            boolean isLightTheme = !isDarkTheme;

            float focusedScale = isDarkTheme ? 1.035f : 1.055f;
            Color containerColor = null;
            Color focusedColor;
            if (isDarkTheme) {
                focusedColor = Colors.box(Colors.withAlpha(0.54f, themeColors.textPrimary));
            } else {
                focusedColor = null;
            }
            Color borderColor;
            if (isDarkTheme) {
                borderColor = Colors.box(Colors.withAlpha(0.14f, themeColors.textPrimary));
            } else {
                borderColor = null;
            }

            float elevation = isDarkTheme ? 1.0f : 3.0f;
            Color pressedColor;
            if (isDarkTheme) {
                pressedColor = Colors.box(Colors.withAlpha(0.1f, themeColors.textPrimary));
            } else {
                pressedColor = null;
            }
            if (isDarkTheme) {
                float alphaValue = isSelected ? 0.08f : 0.03f;
                containerColor = Colors.box(Colors.withAlpha(alphaValue, themeColors.textPrimary));
            }

            Modifier fullWidth = Sizes.fillWidth(modifier, 1.0f);
            Modifier sizedModifier = Sizes.height(fullWidth, 48.0f);

            boolean keyRightChanged = (computedFlags & 0x70000) == 131072;
            Object keyHandler = composer.rememberedValue();
            if (keyRightChanged || keyHandler == emptyKey) {
                keyHandler = new DpadRightHandler(1, onKeyRight);
                composer.updateRememberedValue(keyHandler);
            }

            Modifier keyModifier = KeyInputModifierKt.onKeyEvent(sizedModifier, (Function1) keyHandler);
            boolean longPressChanged = (computedFlags & 896) == 256;
            // isSelected is the second parameter here, so its slot is tested with mask 112 and
            // value 32 rather than AccountButton's 14 and 4.
            boolean selectedChanged = (computedFlags & 112) == 32;
            boolean clickChanged = (computedFlags & 57344) == 16384;
            Object longPressHandler = composer.rememberedValue();
            if (longPressChanged | selectedChanged | clickChanged || longPressHandler == emptyKey) {
                longPressHandler = new LongPressAction(longPressEnabled, isSelected, onClick, 0);
                composer.updateRememberedValue(longPressHandler);
            }
            Function0 onLongClick = (Function0) longPressHandler;

            Object focusHandler = composer.rememberedValue();
            // Remembered with no key, because focused itself is remembered for the life of this
            // call site.
            if (focusHandler == emptyKey) {
                focusHandler = new FocusedFlagUpdate(focused, 3);
                composer.updateRememberedValue(focusHandler);
            }

            // computedFlags << 3 & 0x70000 moves onClick's slot from bits 13-15 to bits 16-18.
            FocusSurfaces.surface(keyModifier, false, isLightTheme, themeShape, focusedScale, focusedColor,
                    borderColor, elevation, 0.0f, 0.0f, 0.0f, pressedColor,
                    containerColor, null, onClick, onLongClick, (Function1) focusHandler,
                    ComposableLambdaKt.rememberComposableLambda(-771955897, true, new DestinationIcon(destination, isSelected, themeColors, focused, 0), composer.composer, 54),
                    composer, 0, computedFlags << 3 & 0x70000 | 0x6c00000, 20226);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The original flags are passed back, so a restart recomputes every slot with the
            // caller's bits still ORed in.
            scope.block = new SidebarItemRestart(destination, isSelected, longPressEnabled, modifier, onClick, onKeyRight, flags);
        }
    }

    /**
     * Lays out the sidebar as a 76-unit-wide, full-height rounded column. It holds the account
     * entry at the top, a 58-unit gap, a column of SidebarItem entries spaced 26 apart, one per
     * SidebarDestination, and a weighted spacer below. destination marks the selected item, and
     * the per-item callbacks receive their own item through DestinationAction.
     */
    public static final void Sidebar(final SidebarDestination destination,
            final boolean accountSelected, final AccountConfig config,
            final boolean accountLongPress, final FocusRequester accountFocus,
            final Map itemFocus, final Function0 onAccountClick,
            final Function1 onSelect,
            final Function1 longPressEnabled,
            final Function1 onKeyRight, UiComposer composer,
            final int flags) {
        // getClass() on each reference parameter throws NullPointerException for a null argument
        // before anything is composed.
        destination.getClass();
        config.getClass();
        accountFocus.getClass();
        itemFocus.getClass();
        onAccountClick.getClass();
        onSelect.getClass();
        longPressEnabled.getClass();
        onKeyRight.getClass();
        composer.startRestartGroup(-1764057391);
        // dirty holds ten three-bit slots: destination 1-3, accountSelected 4-6, config 7-9,
        // accountLongPress 10-12, accountFocus 13-15, itemFocus 16-18, onAccountClick 19-21,
        // onSelect 22-24, longPressEnabled 25-27 and onKeyRight 28-30. The first six are always
        // computed and ORed with flags. The last four are computed only when flags leaves their
        // slot empty.
        int dirty = flags | (composer.changed(destination.ordinal()) ? 4 : 2) | (composer.changed(accountSelected) ? 32 : 16)
                | (composer.changed(config) ? 256 : 128) | (composer.changed(accountLongPress) ? 2048 : 1024)
                | (composer.changed(accountFocus) ? 16384 : 8192) | (composer.changedInstance(itemFocus) ? 131072 : 65536);
        if ((flags & 1572864) == 0) {
            dirty |= composer.changedInstance(onAccountClick) ? 1048576 : 524288;
        }
        if ((flags & 12582912) == 0) {
            dirty |= composer.changedInstance(onSelect) ? 0x800000 : 0x400000;
        }
        if ((flags & 100663296) == 0) {
            dirty |= composer.changedInstance(longPressEnabled) ? 0x4000000 : 0x2000000;
        }
        if ((flags & 805306368) == 0) {
            dirty |= composer.changedInstance(onKeyRight) ? 0x20000000 : 0x10000000;
        }
        // 306783378 is 0x12492492, the 2 bit of all ten slots. The test is false, allowing a skip,
        // only when bit 0 is clear and every slot reads unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            AppColors themeColors = (AppColors) composer.consume(AppTheme.colors);
            AppSettings themeConfig = (AppSettings) composer.consume(LocalSettings.local);

            boolean isDarkTheme = themeConfig.p;

            Object graphicsEffect = composer.consume(GlassEffect.local);

            // The GlassEffect.surface path needs the dark theme, themeConfig.glassEffects and a non-null value from GlassEffect.local. Otherwise
            // the gradient with a border is drawn.
            boolean useGraphicsEffect = isDarkTheme && themeConfig.glassEffects && graphicsEffect != null;

            RoundedCornerShape circleShape = RoundedCornerShapeKt.getCircleShape();

            RoundedCornerShape appShape = Shapes.rounded(30.0f);

            // A three-stop vertical gradient of themeColors.surface, from alpha 0.96 down to 0.84
            // in the dark theme and from 0.86 down to 0.7 in the light one. It is drawn only when
            // the GlassEffect path is not taken.
            Brush linearGradient;
            if (isDarkTheme) {
                linearGradient = Brushes.verticalGradient(CollectionsKt.listOf(new Color[] {
                        Colors.box(Colors.withAlpha(0.96f, themeColors.surface)),
                        Colors.box(Colors.withAlpha(0.9f, themeColors.surface)),
                        Colors.box(Colors.withAlpha(0.84f, themeColors.surface))
                }));
            } else {
                linearGradient = Brushes.verticalGradient(CollectionsKt.listOf(new Color[] {
                        Colors.box(Colors.withAlpha(0.86f, themeColors.surface)),
                        Colors.box(Colors.withAlpha(0.78f, themeColors.surface)),
                        Colors.box(Colors.withAlpha(0.7f, themeColors.surface))
                }));
            }

            // Dark-theme borders use textPrimary at alpha 0.22; the light theme uses
            // themeColors.outline. The value feeds both the glass surface and the gradient border.
            long borderColor = isDarkTheme ? Colors.withAlpha(0.22f, themeColors.textPrimary) : themeColors.outline;

            Modifier.Companion root = Modifier.Companion;
            // Width 76, full height and the clip to the 30-unit rounded shape come before the
            // background in the chain. Padding of 12 and 16 is appended after the background.
            Modifier menuModifier = appendStyle(Sizes.width(root, 76.0f).then(Sizes.fillHeight), appShape);

            Modifier menuBackgroundFinal;
            // Each branch opens a replace group with its own key, so switching between the glass
            // path and the gradient path replaces the group's contents instead of reusing them.
            if (useGraphicsEffect) {
                composer.startReplaceGroup(188164479);
                long glassColor = Colors.withAlpha(0.62f, themeColors.surface);
                menuBackgroundFinal = GlassEffect.surface(root, true, appShape, glassColor, borderColor, 1.0f, composer, 54);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(188500395);
                // The gradient group is closed at once, because none of the calls that build the
                // border and background take the composer.
                composer.endGroup(false);

                Modifier tempBackgroundModifier = Backgrounds.background(root, linearGradient);

                BorderStroke borderStroke = Borders.stroke(1.0f, borderColor);
                menuBackgroundFinal = Borders.border(tempBackgroundModifier, Borders.width(borderStroke), borderStroke.getBrush(), appShape);
            }

            Modifier paddedModifier = Paddings.padding(menuModifier.then(menuBackgroundFinal), 12.0f, 16.0f);

            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();

            MeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);

            long columnHash = composer.compoundKeyHash;
            int columnKey = (int) (columnHash ^ (columnHash >>> 32));

            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();

            Modifier columnModifier = ModifierMaterializer.materialize(composer, paddedModifier);

            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            nodeCompanion.getClass();

            Function0 builder = NodeSetters.constructor;

            composer.startReusableNode();

            if (composer.inserting) {
                composer.createNode(builder);
            } else {
                composer.useNode();
            }

            Function2 setMeasurePolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setMeasurePolicy, composer, columnPolicy);

            Function2 setLocals = NodeSetters.setResolvedCompositionLocals;
            Updaters.set(setLocals, composer, columnLocals);

            Integer columnKeyValue = columnKey;
            Function2 setCompositeKey = NodeSetters.setCompositeKeyHash;
            Updaters.set(setCompositeKey, composer, columnKeyValue);

            Function1 deactivatedAssertion = NodeSetters.applyOnDeactivatedNodeAssertion;
            Updaters.reconcile(composer, deactivatedAssertion);

            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, columnModifier);

            boolean signedIn = config.signedIn();

            Object emptyKey = Composer.Companion.getEmpty();

            // When signed in, the account area is AccountSection, and accountFocus,
            // accountLongPress and onAccountClick are not used. When signed out, AccountButton
            // gets accountFocus as its focus requester and a key-right action bound to
            // destination.
            if (signedIn) {
                composer.startReplaceGroup(-15093493);
                // (dirty >> 6) & 0xe moves config's slot from bits 7-9 to bits 1-3, where
                // AccountSection expects it. For example, a changed config gives 256 >> 6 = 4.
                AccountSection(config, composer, (dirty >> 6) & 0xe);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-15019372);

                Modifier accountModifier = FocusRequesterModifierKt.focusRequester(root, accountFocus);
                // The handler is rebuilt when onKeyRight's slot (bits 28-30) reads 0x20000000 or
                // destination's slot reads 4.
                boolean keyRightChanged = ((dirty & 0x70000000) == 536870912) | ((dirty & 0xe) == 4);
                Object accountKeyRight = composer.rememberedValue();

                if (keyRightChanged || accountKeyRight == emptyKey) {
                    // Tag 0 with destination binds the account button's key-right callback to the
                    // destination passed in, rather than to a loop item.
                    accountKeyRight = new DestinationAction(onKeyRight, destination, 0);
                    composer.updateRememberedValue(accountKeyRight);
                }

                // Moves bits from this function's slots into AccountButton's. (dirty >> 3) &
                // 0x3fe shifts the accountSelected, config and accountLongPress slots (bits 4-12) down
                // into the callee's bits 1-9. (dirty >> 6) & 0xe000 moves the onAccountClick slot
                // (bits 19-21) to bits 13-15. The modifier and key-right slots stay zero, so the
                // callee computes those itself.
                AccountButton(accountSelected, config, accountLongPress, accountModifier,
                        onAccountClick, (Function0) accountKeyRight, composer,
                        ((dirty >> 3) & 0x3fe) | ((dirty >> 6) & 0xe000));
                composer.endGroup(false);
            }

            // A 58-unit gap between the account entry and the item column.
            Spacers.spacer(composer, Sizes.height(root, 58.0f));

            Modifier fullWidth = Sizes.fillWidth(root, 1.0f);

            // An inner full-width column, with items centered horizontally and spaced 26 apart. It
            // is emitted as its own node and closed by the endGroup(true) after the loop.
            MeasurePolicy tabColumnPolicy = ColumnLayouts.columnPolicy(Arrangements.spacedBy(26.0f), centerHorizontally, composer, 54);
            long listHash = composer.compoundKeyHash;
            int listKey = (int) (listHash ^ (listHash >>> 32));

            CompositionLocalMap listLocals = composer.currentCompositionLocalMap();
            Modifier listModifier = ModifierMaterializer.materialize(composer, fullWidth);

            composer.startReusableNode();

            if (composer.inserting) {
                composer.createNode(builder);
            } else {
                composer.useNode();
            }

            Updaters.set(setMeasurePolicy, composer, tabColumnPolicy);

            Updaters.set(setLocals, composer, listLocals);

            Updaters.setKeyHash(listKey, composer, setCompositeKey, composer, deactivatedAssertion);

            Updaters.set(setModifier, composer, listModifier);

            composer.startReplaceGroup(-1032720139);
            // Items follow the order of SidebarDestination.getEntries(). The loop opens no
            // per-item key group, so each item's remembered values are matched by position; this
            // holds because the enum list keeps the same length and order.
            EnumEntries destinations = SidebarDestination.getEntries();
            destinations.getClass();
            Iterator iterator = destinations.iterator();
            while (iterator.hasNext()) {
                SidebarDestination item = (SidebarDestination) iterator.next();
                // An item is passed as selected only when accountSelected is false and the item
                // equals destination.
                boolean itemSelected = !accountSelected && destination == item;
                // longPressEnabled is called once per item on every pass through the body.
                boolean itemLongPress = (Boolean) longPressEnabled.invoke(item);
                // MapsKt.getValue throws NoSuchElementException when an item has no entry, so
                // itemFocus must hold a FocusRequester for every SidebarDestination.
                Modifier itemModifier = FocusRequesterModifierKt.focusRequester(root, (FocusRequester) MapsKt.getValue(itemFocus, item));
                // Keyed on both onSelect's slot (bits 22-24, changed value 0x800000) and
                // the item's ordinal, so each item's handler follows its own entry.
                boolean selectChanged = (0x1c00000 & dirty) == 8388608 | composer.changed(item.ordinal());
                Object selectAction = composer.rememberedValue();
                if (selectChanged || selectAction == emptyKey) {
                    selectAction = new DestinationAction(onSelect, item, 1);
                    composer.updateRememberedValue(selectAction);
                }
                Function0 onItemClick = (Function0) selectAction;
                // The key-right action follows the same rule, keyed on onKeyRight's slot (bits
                // 28-30, changed value 0x20000000) and the item's ordinal.
                boolean itemKeyRightChanged = (0x70000000 & dirty) == 536870912 | composer.changed(item.ordinal());
                Object keyRightAction = composer.rememberedValue();
                if (itemKeyRightChanged || keyRightAction == emptyKey) {
                    keyRightAction = new DestinationAction(onKeyRight, item, 2);
                    composer.updateRememberedValue(keyRightAction);
                }
                // Passing 0 leaves every slot for SidebarItem to compute.
                SidebarItem(item, itemSelected, itemLongPress, itemModifier, onItemClick, (Function0) keyRightAction, composer, 0);
            }
            // Closes the loop's replace group first, then the item column node.
            composer.endGroup(false);
            composer.endGroup(true);

            // A spacer with weight 1 and fill true, placed after the items in the outer column.
            Spacers.spacer(composer, Weights.weight(1.0F, true));

            // Closes the outer column node opened before the account entry.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block receives the original flags, not the computed dirty.
            scope.block = new SidebarRestart(destination, accountSelected, config,
                    accountLongPress, accountFocus, itemFocus,
                    onAccountClick, onSelect,
                    longPressEnabled, onKeyRight, flags);
        }
    }

    /**
     * Finds a back dispatcher owner and wires onBackPressed into a ComposeBackCallback. The
     * callback is registered through Effects.disposableEffect, and enabled is applied through a
     * lifecycle start effect. Bit 0 of flags2 marks enabled as defaulted, which makes it true.
     */
    public static final void BackNavigationHandler(boolean enabled, final Function0 onBackPressed,
            UiComposer composer, final int flags, final int flags2) {

        composer.startRestartGroup(-361453782);
        int useDefaultEnabled = flags2 & 1;
        int dirty;
        // A defaulted enabled gets both slot bits (6) without a call to changed(enabled), and the
        // body then forces enabled to true.
        if (useDefaultEnabled != 0) {
            dirty = flags | 6;
        } else {
            dirty = (composer.changed(enabled) ? 4 : 2) | flags;
        }
        dirty |= composer.changedInstance(onBackPressed) ? 32 : 16;

        // Mask 19 keeps bit 0 and the 2 bit of both slots. The value 18 (2 + 16) means neither
        // enabled nor onBackPressed changed and no run is forced, which is the only case that
        // passes false.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            if (useDefaultEnabled != 0) {
                enabled = true;
            }

            // Owners are tried in this order: LocalNavigationEventDispatcherOwner.INSTANCE, a NavigationEventDispatcherOwner tagged on this view or an ancestor,
            // LocalOnBackPressedDispatcherOwner.INSTANCE, an OnBackPressedDispatcherOwner tagged in the view tree, then an OnBackPressedDispatcherOwner found by unwrapping the Context.
            // The first hit wins.
            Object owner = LocalNavigationEventDispatcherOwner.INSTANCE.getCurrent(composer.composer, 0);

            if (owner == null) {
                composer.startReplaceGroup(950836184);

                // Walk up the view tree looking for a navigation event dispatcher owner
                View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                // A null LocalView throws NullPointerException here instead of skipping the walk.
                view.getClass();
                NavigationEventDispatcherOwner navigationOwner = null;
                while (view != null) {
                    Object tag = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner);
                    if (tag instanceof NavigationEventDispatcherOwner) {
                        navigationOwner = (NavigationEventDispatcherOwner) tag;
                        break;
                    }
                    // Follows the view's disjoint parent when one is set, otherwise its ordinary
                    // parent. The walk ends at the first parent that is not a View.
                    ViewParent parent = ViewTree.getParentOrViewTreeDisjointParent(view);
                    view = parent instanceof View ? (View) parent : null;
                }
                owner = navigationOwner;
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(950834231);
                composer.endGroup(false);
            }

            // Each branch of this group and of the nested groups below opens its own key, and
            // every start is matched by one endGroup(false) on whichever path is taken.
            if (owner == null) {
                composer.startReplaceGroup(535274673);

                owner = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(composer.composer, 0);
                if (owner == null) {
                    composer.startReplaceGroup(1208426157);

                    // Walk up the view tree looking for an OnBackPressedDispatcher owner
                    View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                    view.getClass();
                    OnBackPressedDispatcherOwner backOwner = null;
                    while (view != null) {
                        Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                        if (tag instanceof OnBackPressedDispatcherOwner) {
                            backOwner = (OnBackPressedDispatcherOwner) tag;
                            break;
                        }
                        ViewParent parent = ViewTree.getParentOrViewTreeDisjointParent(view);
                        view = parent instanceof View ? (View) parent : null;
                    }
                    owner = backOwner;
                } else {
                    composer.startReplaceGroup(1208423708);
                }
                composer.endGroup(false);

                if (owner == null) {
                    composer.startReplaceGroup(1208428160);

                    // Unwrap the context until an OnBackPressedDispatcher owner is found
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // The loop stops at the first Context that is an OnBackPressedDispatcherOwner or is not a
                    // ContextWrapper. A result that is not a ContextWrapper is discarded, so an OnBackPressedDispatcherOwner
                    // that is not a wrapper is never returned.
                    while (context instanceof ContextWrapper && !(context instanceof OnBackPressedDispatcherOwner)) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (!(context instanceof ContextWrapper)) {
                        context = null;
                    }
                    owner = (OnBackPressedDispatcherOwner) context;
                } else {
                    composer.startReplaceGroup(1208423789);
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(535271790);
            }
            composer.endGroup(false);

            if (owner == null) {
                Errors.illegalState("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.");
                return;
            }

            // The BackHandlerDispatcherCompat is rebuilt only when owner changes, so each owner's
            // dispatchers are looked up once.
            boolean changedOwner = composer.changed(owner);
            Object ownerState = composer.rememberedValue();

            Object emptyKey = Composer.Companion.getEmpty();
            if (changedOwner || ownerState == emptyKey) {
                // owner may be both a NavigationEventDispatcherOwner and an OnBackPressedDispatcherOwner, and then both fields of BackHandlerDispatcherCompat are filled.
                NavigationEventDispatcherOwner navEventOwner = owner instanceof NavigationEventDispatcherOwner ? (NavigationEventDispatcherOwner) owner : null;
                OnBackPressedDispatcherOwner backOwner = owner instanceof OnBackPressedDispatcherOwner ? (OnBackPressedDispatcherOwner) owner : null;
                ownerState = new BackHandlerDispatcherCompat(navEventOwner != null
                        ? navEventOwner.getNavigationEventDispatcher() : null,
                        backOwner != null ? backOwner.getOnBackPressedDispatcher() : null);
                composer.updateRememberedValue(ownerState);
            }

            BackHandlerDispatcherCompat dispatcher = (BackHandlerDispatcherCompat) ownerState;
            long keyHash = composer.compoundKeyHash;

            // Keying on compoundKeyHash as well as on dispatcher gives a new ComposeBackCallback,
            // with a new BackHandlerKey, when this call moves to another position in the
            // composition.
            boolean changedState = composer.changed(dispatcher) | composer.changed(keyHash);
            Object stateHolder = composer.rememberedValue();

            if (changedState || stateHolder == emptyKey) {
                // A new manager is built whenever dispatcher or composer.compoundKeyHash changes, and each one gets
                // its own BackHandlerKey.
                ComposeBackCallback newManager = new ComposeBackCallback(new BackHandlerKey(owner, keyHash));
                stateHolder = newManager;
                // Set once at creation to a lambda that only returns Unit.
                newManager.onBackCompleted = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(stateHolder);
            }

            ComposeBackCallback stateManager = (ComposeBackCallback) stateHolder;
            composer.startReplaceGroup(-585307852);
            // (dirty & 112) == 32 is the changed value of onBackPressed's slot. The update passed
            // to Effects.sideEffect is rebuilt when that callback or the manager changes.
            boolean changedHandler = composer.changedInstance(stateManager) | (dirty & 112) == 32;
            Object onBackHandler = composer.rememberedValue();
            if (changedHandler || onBackHandler == emptyKey) {
                onBackHandler = new BackCallbackUpdate(stateManager, onBackPressed);
                composer.updateRememberedValue(onBackHandler);
            }

            Effects.sideEffect((Function0) onBackHandler, composer);

            Boolean enabledValue = enabled;
            int enabledBits = dirty & 14;
            // enabledBits == 4 is true only when enabled was passed and reported as changed. A
            // defaulted enabled has bits 6 and never triggers a rebuild.
            boolean changedFlags = composer.changedInstance(stateManager) | enabledBits == 4;
            Object stateHandler = composer.rememberedValue();
            if (changedFlags || stateHandler == emptyKey) {
                stateHandler = new BackEnabledEffect(stateManager, enabled);
                composer.updateRememberedValue(stateHandler);
            }

            // enabled and stateManager are the keys of LifecycleStartEffect, so BackEnabledEffect
            // runs again whenever either one changes while the lifecycle is started.
            LifecycleEffectKt.LifecycleStartEffect(enabledValue, stateManager, null, (Function1) stateHandler, composer.composer, enabledBits, 4);
            boolean changedObserver = composer.changedInstance(dispatcher) | composer.changedInstance(stateManager);
            Object stateObserver = composer.rememberedValue();

            if (changedObserver || stateObserver == emptyKey) {
                stateObserver = new BackHandlerRegistration(dispatcher, stateManager);
                composer.updateRememberedValue(stateObserver);
            }

            // Effects.disposableEffect receives dispatcher and stateManager as its keys, with
            // BackHandlerRegistration built from the same pair as its effect.
            Effects.disposableEffect(dispatcher, stateManager, (Function1) stateObserver, composer);
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // enabled here holds the resolved value, which is true when it was defaulted; flags
            // and flags2 are passed back as received.
            scope.block = new BackHandlerRestart(enabled, onBackPressed, flags, flags2);
        }
    }

    /**
     * Packs the width into the high 32 bits and the height into the low 32 bits, masking the
     * height so a negative int cannot spill into the width. For example, 100 by 50 gives
     * 0x0000006400000032.
     */
    public static BitmapPainter createCanvasState(ImageBitmap image, int filterQuality) {
        int width = image.getWidth();
        int height = image.getHeight();
        long packedSize = (long) width << 32 | (long) height & 4294967295L;
        return BitmapPainters.create(image, packedSize, filterQuality);
    }

    /**
     * Adds a new Job only when context has none; otherwise context is used unchanged.
     */
    public static final CoroutineScope ensureJobContext(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context.get(Job.Key) == null ? context.plus(JobKt.Job(null)) : context);
    }

    /**
     * Density 1 with font scale 1, so dp and sp values convert to pixels one to one.
     */
    public static Density defaultScale() {
        return DensityKt.Density(1.0F, 1.0F);
    }

    /**
     * Reads a UTF-8 resource resolved against AppUtils.class and maps the first token of each
     * non-blank line to the list of its remaining tokens. For example, the line "k a b" gives k ->
     * [a, b]. A line with only a key, or whose other tokens are all dropped, adds nothing, and a
     * key repeated on a later line replaces the earlier list.
     */
    public static HashMap loadKeyedDictionary(String filePath) {
        try (InputStream inputStream = AppUtils.class.getResourceAsStream(filePath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")))) {
            HashMap data = new HashMap<>();
            while (reader.ready()) {
                String line = reader.readLine();
                if (line == null || StringsKt.isBlank(line)) continue;
                String[] parts = line.split("\\s+|\u0013");
                List<String> list = new ArrayList<>();
                for (int i = 1; i < parts.length; i++) {
                    String key = parts[i];
                    // One fixed token, written here as a surrogate-pair escape, is skipped and
                    // never stored as a value.
                    if ("\ud86d\uddf5".equals(key)) continue;
                    list.add(key);
                }
                if (list.isEmpty()) continue;
                data.put(parts[0], list);
            }
            return data;
        } catch (IOException e) {
            // An IOException while reading is rethrown wrapped, with the cause kept.
            throw new RuntimeException("Dict 数据加载失败!", e);
        }
    }

    /**
     * Builds the reverse lookup: the last token of each non-blank line maps to a one-element list
     * holding the line's first token. For example, "a b c" gives c -> [a], and a single-token line
     * "a" gives a -> [a]. A later line with the same last token replaces the earlier entry.
     */
    public static HashMap loadReverseDictionary(String filePath) {
        try (InputStream inputStream = AppUtils.class.getResourceAsStream(filePath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")))) {
            HashMap data = new HashMap<>();
            while (reader.ready()) {
                String line = reader.readLine();
                if (line == null || StringsKt.isBlank(line)) continue;
                String[] parts = line.split("\\s+|\u0013");
                List<String> list = new ArrayList<>();
                list.add(parts[0]);
                if (list.isEmpty()) continue;
                data.put(parts[parts.length - 1], list);
            }
            return data;
        } catch (IOException e) {
            throw new RuntimeException("Dict 数据加载失败!", e);
        }
    }

    /**
     * Without a Job, nothing is cancelled and an IllegalStateException names the scope instead.
     */
    public static final void cancelScope(CoroutineScope scope, CancellationException cause) {
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            job.cancel(cause);
        } else {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
    }

    /**
     * Chains the maps in list order. Each value string of the current map is replaced by its list
     * in the next map when that list exists and is non-empty, and kept as it is otherwise; the
     * result is then chained into the following map. A LinkedHashSet removes duplicates while
     * keeping first-seen order, so {k=[a, b]} followed by {a=[x, y], b=[y, z]} gives {k=[x, y,
     * z]}. Keys come only from the first map, and a one-map list returns that map itself.
     */
    public static Map expandMappings(ArrayList mapList) {
        if (mapList.isEmpty()) {
            return new HashMap();
        }
        Iterator iterator = mapList.iterator();
        Map currentMap = (Map) iterator.next();
        while (iterator.hasNext()) {
            Map nextMap = (Map) iterator.next();
            Map nextExpanded = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) currentMap.entrySet()) {
                String key = (String) entry.getKey();
                List vList = (List) entry.getValue();
                Set uniques = new LinkedHashSet();
                for (int j = 0; j < vList.size(); j++) {
                    String sub = (String) vList.get(j);
                    List nextVal = (List) nextMap.get(sub);
                    if (nextVal != null && !nextVal.isEmpty()) {
                        uniques.addAll(nextVal);
                    } else {
                        uniques.add(sub);
                    }
                }
                nextExpanded.put(key, new ArrayList(uniques));
            }
            currentMap = nextExpanded;
        }
        return currentMap;
    }

    /**
     * Clips the content to the given shape.
     */
    public static final Modifier appendStyle(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    /**
     * Clips the content to its layout bounds.
     */
    public static final Modifier appendDefaultStyle(Modifier modifier) {
        return ClipKt.clipToBounds(modifier);
    }

    /**
     * Orders null before any non-null value. Two nulls, or the same object twice, compare as equal
     * without calling compareTo. For example, (null, 5) gives -1 and (5, null) gives 1.
     */
    public static int compareNullable(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    public static byte[] deflate(byte[] data) throws IOException {
        // BEST_SPEED gives up some compression ratio in exchange for speed.
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Closing the stream at the end of the try finishes the deflate data before toByteArray
        // runs. Because the Deflater is supplied rather than the stream's default, the stream does
        // not end it, so the finally block does.
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(data);
        } finally {
            deflater.end();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Copies every field of keyframe except the value, which becomes scale.
     */
    public static AnimationState withScale(AnimationState keyframe, float scale) {
        float velocity = ((AnimationVector1D) keyframe.getVelocityVector()).getValue();
        long lastFrameTimeNanos = keyframe.getLastFrameTimeNanos();
        long finishedTimeNanos = keyframe.getFinishedTimeNanos();
        boolean isRunning = keyframe.isRunning();
        return new AnimationState(keyframe.getTypeConverter(), Float.valueOf(scale), new AnimationVector1D(velocity), lastFrameTimeNanos,
                finishedTimeNanos, isRunning);
    }

    public static final Object runInContext(Function2 block, Continuation continuation) {
        // Suspends until block and every coroutine it starts have completed, and rethrows a
        // failure from any of them.
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    /**
     * A focused node that is not attached is reported as null.
     */
    public static final FocusTargetTreeNode findFocusedNode(FocusTargetTreeNode node) {
        FocusTargetTreeNode focusedNode = node.requireOwner().activeFocusTargetNode;
        return (focusedNode != null && focusedNode.isAttached) ? focusedNode : null;
    }

    /**
     * Clamps four ints and passes them, in order, to ConstraintsKt.Constraints. tierSize comes
     * from the last two arguments: it is initialCount, or the capped max when initialCount is
     * Integer.MAX_VALUE. tierSize then picks the cap applied to size and min.
     */
    public static long computeDefaultBufferSize(int size, int min, int max, int initialCount) {
        int cap = 262142;
        int cappedMax = Math.min(max, cap);
        int cappedCount = (initialCount == Integer.MAX_VALUE) ? initialCount : Math.min(initialCount, cap);
        int tierSize = (cappedCount == Integer.MAX_VALUE) ? cappedMax : cappedCount;
        // The cap depends on tierSize: below 8191 it stays 262142, below 32767 it is 65534, below
        // 65535 it is 32766, and below 262143 it is 8190. For example, initialCount 20000 gives
        // cap 65534, so a size of 100000 is cut to 65534.
        if (tierSize >= 8191) {
            if (tierSize < 32767) {
                cap = 65534;
            } else if (tierSize < 65535) {
                cap = 32766;
            } else if (tierSize < 262143) {
                cap = 8190;
            } else {
                // A count of 262143 or more is rejected.
                throw new IllegalArgumentException("Can't represent a size of " + tierSize + " in Constraints");
            }
        }
        // Integer.MAX_VALUE passes through unclamped for min and initialCount. size is always
        // clamped, and max was clamped to 262142 before the tier was chosen.
        int cappedMin = (min == Integer.MAX_VALUE) ? min : Math.min(cap, min);
        return ConstraintsKt.Constraints(Math.min(cap, size), cappedMin, cappedMax, cappedCount);
    }

    /**
     * Mirrors computeDefaultBufferSize, except that the first two arguments choose the tier (min,
     * or size when min is Integer.MAX_VALUE) and max and initialCount are clamped to the resulting
     * cap. For example, min 40000 gives cap 32766, so a max of 50000 becomes 32766.
     */
    public static long computeAlternateBufferSize(int size, int min, int max, int initialCount) {
        int cap = 262142;
        int cappedSize = Math.min(size, cap);
        int cappedMin = (min == Integer.MAX_VALUE) ? min : Math.min(min, cap);
        int tierSize = (cappedMin == Integer.MAX_VALUE) ? cappedSize : cappedMin;
        if (tierSize >= 8191) {
            if (tierSize < 32767) {
                cap = 65534;
            } else if (tierSize < 65535) {
                cap = 32766;
            } else if (tierSize < 262143) {
                cap = 8190;
            } else {
                throw new IllegalArgumentException("Can't represent a size of " + tierSize + " in Constraints");
            }
        }
        // As in the other builder, an initialCount of Integer.MAX_VALUE is left as it is.
        int cappedCount = (initialCount == Integer.MAX_VALUE) ? initialCount : Math.min(cap, initialCount);
        return ConstraintsKt.Constraints(cappedSize, cappedMin, Math.min(cap, max), cappedCount);
    }

    /**
     * Falls back to Rect.Zero when the node is not attached, has no coordinator, or its
     * coordinates are not attached.
     */
    public static final Rect resolveFocusRequest(FocusTargetTreeNode node) {
        if (node.isAttached) {
            FocusTreeCoordinator owner = node.coordinator;
            if (owner != null) {
                LayoutCoordinates coordinates = owner.coordinates;
                if (!coordinates.isAttached()) {
                    coordinates = null;
                }
                if (coordinates != null) {
                    return node.focusRect(coordinates);
                }
            }
        }
        return Rect.Companion.getZero();
    }

    /**
     * Throws in four cases: no cipher suite, one of the NULL_WITH_NULL_NULL suites, a null
     * protocol, or the protocol "NONE" (IOException for the second and fourth).
     */
    public static Handshake readTlsHandshake(SSLSession sslSession) throws IOException {
        List emptyList = CollectionsKt.emptyList();
        String cipherSuite = sslSession.getCipherSuite();
        if (cipherSuite != null) {
            if (!cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                CipherSuite cipherSuite2 = CipherSuite.Companion.forJavaName(cipherSuite);
                String protocol = sslSession.getProtocol();
                if (protocol != null) {
                    if (!"NONE".equals(protocol)) {
                        TlsVersion protocol2 = TlsVersion.Companion.forJavaName(protocol);
                        List peerCertificates;
                        try {
                            // getPeerCertificates throws SSLPeerUnverifiedException when the
                            // peer's identity was not established. That case produces an empty
                            // peer list instead of failing the handshake read.
                            Certificate[] peerCertificates2 = sslSession.getPeerCertificates();
                            if (peerCertificates2 != null) {
                                // Arrays.copyOf gives the list its own array, separate from the one
                                // the session returned.
                                peerCertificates = Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(peerCertificates2, peerCertificates2.length)));
                            } else {
                                peerCertificates = emptyList;
                            }
                        } catch (SSLPeerUnverifiedException sSLPeerUnverifiedException) {
                            peerCertificates = emptyList;
                        }
                        // A null local certificate array also becomes the shared empty list.
                        Certificate[] localCertificates = sslSession.getLocalCertificates();
                        final List peers = peerCertificates;
                        // The peer list is handed over through a lambda that returns the list
                        // prepared above.
                        return new Handshake(protocol2, cipherSuite2,
                                localCertificates != null
                                        ? Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(localCertificates, localCertificates.length))) : emptyList,
                                () -> peers);
                    }
                    throw new IOException("tlsVersion == NONE");
                }
                throw new IllegalStateException("tlsVersion == null");
            }
            throw new IOException("cipherSuite == ".concat(cipherSuite));
        }
        throw new IllegalStateException("cipherSuite == null");
    }

    /**
     * Searches depth-first from node's children for the first attached focus target whose state
     * is Active, ActiveParent or Captured. Inactive is passed over. Returns null when node is not
     * attached or nothing matches.
     */
    public static final FocusTargetTreeNode findFirstFocusableChild(FocusTargetTreeNode node) {
        boolean attached = node.node.isAttached;
        if (attached) {
            if (!attached) {
                throw new IllegalStateException("visitChildren called on an unattached node");
            }
            // The stack of pending subtrees starts with room for 16 entries before it grows.
            // Taking entries from the end makes the search depth-first.
            MutableVector<FocusTreeNode> stack = new MutableVector<>(new FocusTreeNode[16], 0);
            FocusTreeNode root = node.node;
            FocusTreeNode firstChild = root.child;
            // When the root has no child in its own chain, the search starts from its layout
            // node's children.
            if (firstChild == null) {
                FocusTreeNode.addLayoutNodeChildren(stack, root);
            } else {
                stack.add(firstChild);
            }
            while (true) {
                int size = stack.getSize();
                if (size == 0) {
                    return null;
                }
                size--;
                // Removing the last entry takes the most recently pushed subtree first.
                FocusTreeNode current = stack.removeAt(size);
                // An entry whose aggregate kinds lack 0x400 (focus target) is not examined itself;
                // its layout children are pushed instead.
                if ((current.aggregateChildKindSet & 0x400) == 0) {
                    FocusTreeNode.addLayoutNodeChildren(stack, current);
                    continue;
                }
                // Only the first node in this chain with 0x400 in kindSet is examined before the
                // next stack entry is popped.
                for (; current != null; current = current.child) {
                    if ((current.kindSet & 0x400) != 0) {
                        MutableVector<FocusTreeNode> branches = null;
                        while (current != null) {
                            if (current instanceof FocusTargetTreeNode) {
                                FocusTargetTreeNode focusNode = (FocusTargetTreeNode) current;
                                if (focusNode.node.isAttached) {
                                    int ordinal = focusNode.getFocusState().ordinal();
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return focusNode;
                                    }
                                    // Inactive (ordinal 3) falls through to the next queued
                                    // branch. Any ordinal outside 0 to 3 goes to
                                    // Errors.noWhenBranchMatched and ends the search with null.
                                    if (ordinal != 3) {
                                        Errors.noWhenBranchMatched();
                                        return null;
                                    }
                                }
                            } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingFocusTreeNode) {
                                // Among the delegates that have 0x400, a single match is walked
                                // in place. With two or more, all of them go into branches and are
                                // taken back one at a time.
                                FocusTreeNode delegate = ((DelegatingFocusTreeNode) current).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (branches == null) {
                                                branches = new MutableVector<>(new FocusTreeNode[16], 0);
                                            }
                                            if (current != null) {
                                                branches.add(current);
                                                current = null;
                                            }
                                            branches.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // FocusTreeNode.pop(branches) supplies the next node to examine. When
                            // it yields null, the inner loop ends and the break below returns to
                            // the stack.
                            current = FocusTreeNode.pop(branches);
                        }
                        break;
                    }
                }
            }
        }
        return null;
    }
}
