/*
 * Implements three text-field clipboard operations as one coroutine class chosen by kind. Kind 0
 * hands the current selection to the host's action handler, kind 1 cuts the selection to the
 * system clipboard, and kind 2 pastes clipboard text, rebuilding span styles from annotations in
 * the clip. invoke and create make a fresh instance for each run, and invokeSuspend branches on
 * kind, then on label, the step counter that records where a suspended run resumes. Edits go
 * through TextFieldSelectionManager: the new value is built from the text before and after the
 * selection and passed to onValueChange. The handle state is then reset and the undo manager
 * marked edited.
 */
package unnamed

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.getSelectedText
import androidx.compose.ui.text.input.getTextAfterSelection
import androidx.compose.ui.text.input.getTextBeforeSelection
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Holds only the selection manager and kind; everything an operation needs is read from the
 * manager while invokeSuspend runs.
 */
class PasteAnnotatedTextCoroutine(
    val selectionManager: TextFieldSelectionManager,
    completion: Continuation<*>?,
    val kind: Int
) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Step counter: kind 0 uses 0 to 2, kind 1 uses 0 and 1, kind 2 uses 0 to 2; any other value
     * reaching a branch throws IllegalStateException.
     */
    var label: Int = 0

    /**
     * Kind 0 expects a TextRangeValue and builds a fresh instance directly. The other kinds go
     * through create with the CoroutineScope, so every call runs on a new instance with label 0.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = Unit
        return when (kind) {
            0 -> {
                (value as TextRangeValue).packedValue
                PasteAnnotatedTextCoroutine(selectionManager, completion as Continuation<*>?, 0).invokeSuspend(unit)
            }

            1 -> {
                val scope = value as CoroutineScope?
                (create(completion as Continuation<*>?, scope) as PasteAnnotatedTextCoroutine).invokeSuspend(unit)
            }

            else -> {
                val scope = value as CoroutineScope?
                (create(completion as Continuation<*>?, scope) as PasteAnnotatedTextCoroutine).invokeSuspend(unit)
            }
        }
    }

    /**
     * Factory used by invoke for kinds 1 and 2; value is not stored, since no branch of
     * invokeSuspend reads a scope.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? {
        return when (kind) {
            0 -> {
                val coroutine = PasteAnnotatedTextCoroutine(selectionManager, completion, 0)
                value as TextRangeValue
                coroutine
            }

            1 -> PasteAnnotatedTextCoroutine(selectionManager, completion, 1)
            else -> PasteAnnotatedTextCoroutine(selectionManager, completion, 2)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Handle state applied after a cut or paste edit, so the selection handles are set to None
        // once the text changes.
        val handleState = SelectionHandleState.None
        val suspended: Any? = COROUTINE_SUSPENDED
        val selectionManager = this.selectionManager
        val unit = Unit
        when (kind) {
            0 -> {
                // Label 0 first awaits prepareSelection, label 1 resumes after it, and label 2
                // resumes after the host action and only finishes.
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    label = 1
                    // prepareSelection may suspend; label is set to 1 first so the resumed call
                    // skips straight to the snapshot.
                    if (selectionManager.prepareSelection(this) === suspended) {
                        return suspended
                    }
                }
                // The snapshot pairs the selected text with its packed range; a null snapshot or a
                // missing actionHost ends the run with no action.
                val snapshot = TextFieldSelectionManager.selectionSnapshot(selectionManager)
                if (snapshot != null) {
                    val text = snapshot.first as String
                    val range = (snapshot.second as TextRangeValue).packedValue
                    val host = selectionManager.actionHost
                    if (host != null) {
                        // label is set to 2 before the branch, so a suspension inside withContext
                        // resumes at the finishing step.
                        label = 2
                        val outcome: Any?
                        if (text.length == 0 || TextRangeValue.isCollapsed(range)) {
                            outcome = unit
                        } else {
                            val action = SelectionAction(range, null, host, text)
                            // The action runs in the host's own coroutine context, with this
                            // coroutine passed as the continuation so that completion resumes
                            // here.
                            outcome = StdFunctions.withContext(
                                host.coroutineContext,
                                HostActionCoroutine(host, action, null, 7),
                                this
                            )
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }

            // Cut: only label 0 does work; label 1 just rethrows a failure and returns.
            1 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val cutText: AnnotatedString?
                    if (!selectionManager.currentValue().selection.collapsed && selectionManager.isEditable()) {
                        cutText = selectionManager.currentValue().getSelectedText()
                        // before and after take the whole text length as their limit, so no
                        // characters are dropped on either side of the selection.
                        val before = selectionManager.currentValue().getTextBeforeSelection(
                            selectionManager.currentValue().annotatedString.text.length
                        )
                        val after = selectionManager.currentValue().getTextAfterSelection(
                            selectionManager.currentValue().annotatedString.text.length
                        )
                        // Example: text "abcdef" with selection 2 to 4 cuts "cd", leaves "abef",
                        // and places the cursor at selection.min, 2.
                        val builder = AnnotatedString.Builder(before)
                        builder.append(after)
                        val remaining = builder.toAnnotatedString()
                        val cursor = selectionManager.currentValue().selection.min
                        val newValue = TextFieldSelectionManager.createValue(remaining, TextRangeValue.pack(cursor, cursor))
                        // The field is updated before the clipboard write, so the text is removed
                        // even when no clipboard is attached.
                        selectionManager.onValueChange.invoke(newValue)
                        selectionManager.setHandleState(handleState)
                        selectionManager.undoManager?.edited = true
                    } else {
                        cutText = null
                    }
                    if (cutText != null) {
                        val clipboard = selectionManager.clipboard
                        if (clipboard != null) {
                            // The annotated cut text is converted to a clip entry and written as
                            // the system's primary clip.
                            val entry = ClipConversions.toClipContent(cutText)
                            label = 1
                            clipboard.nativeClipboard.setPrimaryClip(entry.clipData)
                        }
                    }
                }
                return unit
            }

            else -> {
                // Paste: label 0 reads the clipboard, the clip text is turned into an
                // AnnotatedString, and the result replaces the current selection.
                val state = label
                val pastedValue: Any?
                if (state == 2) {
                    ResultChecks.throwOnFailure(result)
                    pastedValue = result
                } else {
                    val clipValue: Any?
                    if (state == 1) {
                        ResultChecks.throwOnFailure(result)
                        clipValue = result
                    } else if (state == 0) {
                        ResultChecks.throwOnFailure(result)
                        // Without a clipboard, or below without a primary clip, the paste ends
                        // with no change.
                        val clipboard = selectionManager.clipboard ?: return unit
                        label = 1
                        val primaryClip: ClipData? =
                            clipboard.nativeClipboard.primaryClip
                        clipValue = if (primaryClip != null) androidx.compose.ui.platform.ClipEntry(primaryClip) else null
                        if (clipValue === suspended) {
                            return suspended
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val clip = clipValue as androidx.compose.ui.platform.ClipEntry? ?: return unit
                    label = 2
                    // Only the first clip item is read; an item without text yields a null value
                    // and no edit.
                    val item: ClipData.Item? = clip.clipData.getItemAt(0)
                    if (item != null) {
                        val text: CharSequence? = item.text
                        if (text != null) {
                            // Plain text is pasted without styles; spanned text is scanned for
                            // Annotation spans that carry encoded span styles.
                            if (text !is Spanned) {
                                pastedValue = AnnotatedString(text.toString())
                            } else {
                                val spans: Array<Annotation> =
                                    text.getSpans(0, text.length, Annotation::class.java)
                                // One range per matching annotation, keeping that annotation's
                                // start and end in the pasted text.
                                val ranges = ArrayList<AnnotatedString.Range<SpanStyle>>()
                                val last = spans.size - 1
                                if (last >= 0) {
                                    var index = 0
                                    while (true) {
                                        val annotation = spans[index]
                                        // Annotations with any other key are skipped, but the loop
                                        // still visits every span from index 0 through last.
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(annotation.key, "androidx.compose.text.SpanStyle")) {
                                            val spanStart = text.getSpanStart(annotation)
                                            val spanEnd = text.getSpanEnd(annotation)
                                            val encoded = annotation.value
                                            val decoder = SpanStyleDecoder()
                                            val parcel = Parcel.obtain()
                                            decoder.parcel = parcel
                                            // The annotation value is Base64 text of parcel bytes;
                                            // after unmarshalling, the data position is reset to 0
                                            // so reading starts at the first tag.
                                            val bytes = Base64.decode(encoded, Base64.DEFAULT)
                                            parcel.unmarshall(bytes, 0, bytes.size)
                                            parcel.setDataPosition(0)
                                            val source = decoder.parcel
                                            // Each style attribute starts unspecified or null and
                                            // keeps that value unless its tag appears; a repeated
                                            // tag overwrites the earlier value.
                                            var color = Color.Unspecified
                                            var fontSize = TextUnit.Unspecified
                                            var background = color
                                            var letterSpacing = fontSize
                                            var fontWeight: FontWeight? = null
                                            var fontStyle: FontStyle? = null
                                            var fontSynthesis: FontSynthesis? = null
                                            var fontFamily: String? = null
                                            var baselineShift: BaselineShift? = null
                                            var transform: TextGeometricTransform? = null
                                            var decoration: TextDecoration? = null
                                            var shadow: Shadow? = null
                                            // Each record is a tag byte followed by its payload; stop on a truncated record.
                                            while (source.dataAvail() > 1) {
                                                // dataAvail() must exceed 1 to enter, so a trailing
                                                // lone byte is ignored rather than read as a tag.
                                                val tag = source.readByte().toInt()
                                                // Each known tag checks that its whole payload is
                                                // available; if not, control falls to the break
                                                // after the chain and decoding stops with the values
                                                // read so far.
                                                if (tag == 1) {
                                                    if (source.dataAvail() >= 8) {
                                                        color = decoder.decodeColor()
                                                        continue
                                                    }
                                                } else if (tag == 2) {
                                                    if (source.dataAvail() >= 5) {
                                                        fontSize = decoder.decodeTextUnit()
                                                        continue
                                                    }
                                                } else if (tag == 3) {
                                                    if (source.dataAvail() >= 4) {
                                                        FontWeight.Companion
                                                        val weight = source.readInt()
                                                        fontWeight = FontWeight(weight)
                                                        continue
                                                    }
                                                } else if (tag == 4) {
                                                    if (source.dataAvail() >= 1) {
                                                        val styleByte = source.readByte().toInt()
                                                        // Byte 1 gives FontStyle(1); 0 and every other byte
                                                        // give FontStyle(0).
                                                        val style = if (styleByte == 0 || styleByte != 1) 0 else 1
                                                        fontStyle = FontStyle(style)
                                                        continue
                                                    }
                                                } else if (tag == 5) {
                                                    if (source.dataAvail() >= 1) {
                                                        val synthesisByte = source.readByte().toInt()
                                                        val synthesis: Int
                                                        // Payload bytes map to FontSynthesis values: 1 to
                                                        // 65535, 2 to 1, 3 to 2, and 0 or any other byte to
                                                        // 0.
                                                        if (synthesisByte != 0) {
                                                            if (synthesisByte == 1) {
                                                                synthesis = 65535
                                                            } else if (synthesisByte == 3) {
                                                                synthesis = 2
                                                            } else if (synthesisByte == 2) {
                                                                synthesis = 1
                                                            } else {
                                                                synthesis = 0
                                                            }
                                                        } else {
                                                            synthesis = 0
                                                        }
                                                        fontSynthesis = FontSynthesisValue(synthesis)
                                                        continue
                                                    }
                                                } else if (tag == 6) {
                                                    fontFamily = source.readString()
                                                    continue
                                                } else if (tag == 7) {
                                                    // Letter spacing uses the same 5-byte text-unit
                                                    // payload as font size.
                                                    if (source.dataAvail() >= 5) {
                                                        letterSpacing = decoder.decodeTextUnit()
                                                        continue
                                                    }
                                                } else if (tag == 8) {
                                                    if (source.dataAvail() >= 4) {
                                                        val shift = source.readFloat()
                                                        baselineShift = BaselineShift(shift)
                                                        continue
                                                    }
                                                } else if (tag == 9) {
                                                    // Two floats, 8 bytes in all, form the geometric
                                                    // transform.
                                                    if (source.dataAvail() >= 8) {
                                                        val first = source.readFloat()
                                                        val second = source.readFloat()
                                                        transform = TextGeometricTransform(first, second)
                                                        continue
                                                    }
                                                } else if (tag == 10) {
                                                    if (source.dataAvail() >= 8) {
                                                        background = decoder.decodeColor()
                                                        continue
                                                    }
                                                } else if (tag == 11) {
                                                    // Unlike the other tags, a short decoration payload
                                                    // breaks out directly.
                                                    if (source.dataAvail() < 4) {
                                                        break
                                                    }
                                                    val flags = source.readInt()
                                                    // Bit 1 of flags selects underline and bit 2
                                                    // line-through; for example flags 3 sets both, so
                                                    // the two decorations are combined into one.
                                                    val hasLineThrough = if ((flags and 2) != 0) 1 else 0
                                                    val hasUnderline = if ((flags and 1) != 0) 1 else 0
                                                    val lineThrough = TextDecoration.LineThrough
                                                    val underline = TextDecoration.Underline
                                                    if (hasLineThrough != 0 && hasUnderline != 0) {
                                                        val decorations = listOf(lineThrough, underline)
                                                        var combined: Number = 0
                                                        val size = decorations.size
                                                        for (i in 0 until size) {
                                                            val part = decorations.get(i) as TextDecoration
                                                            val current = combined.toInt()
                                                            combined = part.mask or current
                                                        }
                                                        val mask = combined.toInt()
                                                        decoration = TextDecoration.combine(decorations)
                                                    } else {
                                                        decoration = if (hasLineThrough != 0) {
                                                            lineThrough
                                                        } else if (hasUnderline != 0) {
                                                            underline
                                                        } else {
                                                            TextDecoration.None
                                                        }
                                                    }
                                                    continue
                                                } else if (tag == 12) {
                                                    // The shadow payload is 20 bytes: the 8 bytes
                                                    // required for a color elsewhere plus three 4-byte
                                                    // floats for x offset, y offset and blur radius.
                                                    if (source.dataAvail() >= 20) {
                                                        Shadow.Companion
                                                        val shadowColor = decoder.decodeColor()
                                                        val offsetX = source.readFloat()
                                                        val offsetY = source.readFloat()
                                                        val offset = (offsetX.toRawBits().toLong() shl 32) or
                                                            (offsetY.toRawBits().toLong() and 0xffffffffL)
                                                        val blurRadius = source.readFloat()
                                                        // The offset is built from the two floats as an
                                                        // Offset; blur radius is the last float read.
                                                        shadow = Shadow(shadowColor, Offset(offsetX, offsetY), blurRadius)
                                                        continue
                                                    }
                                                } else {
                                                    // Unknown tags are skipped without consuming a
                                                    // payload, so the next byte is read as a tag.
                                                    continue
                                                }
                                                break
                                            }
                                            // Attributes with no tag in the record format are
                                            // passed as null.
                                            val spanStyle = SpanStyle(
                                                color, fontSize, fontWeight, fontStyle, fontSynthesis, null,
                                                fontFamily, letterSpacing, baselineShift, transform, null,
                                                background, decoration, shadow, null
                                            )
                                            ranges.add(AnnotatedString.Range(spanStyle, spanStart, spanEnd))
                                        }
                                        if (index == last) {
                                            break
                                        }
                                        index++
                                    }
                                }
                                val plain = text.toString()
                                // With no decoded ranges the result has an empty span list, giving
                                // the same text as the plain case.
                                val spanList = if (ranges.isEmpty()) null else ranges
                                pastedValue = AnnotatedString(plain, spanList ?: emptyList())
                            }
                        } else {
                            pastedValue = null
                        }
                    } else {
                        pastedValue = null
                    }
                    if (pastedValue === suspended) {
                        return suspended
                    }
                }
                val pasted = pastedValue as AnnotatedString?
                if (pasted != null && selectionManager.isEditable()) {
                    val before = selectionManager.currentValue().getTextBeforeSelection(
                        selectionManager.currentValue().annotatedString.text.length
                    )
                    // The pasted text keeps its own span styles and goes between the text before
                    // and after the selection, whose styles are kept as well.
                    val builder = AnnotatedString.Builder(before)
                    builder.append(pasted)
                    val withPasted = builder.toAnnotatedString()
                    val after = selectionManager.currentValue().getTextAfterSelection(
                        selectionManager.currentValue().annotatedString.text.length
                    )
                    val fullBuilder = AnnotatedString.Builder(withPasted)
                    fullBuilder.append(after)
                    val combined = fullBuilder.toAnnotatedString()
                    // Example: "hello world" with selection 6 to 11 and pasted "there" becomes
                    // "hello there", with the cursor at 6 + 5 = 11, just after the pasted text.
                    val start = selectionManager.currentValue().selection.min
                    val cursor = pasted.text.length + start
                    val newValue = TextFieldSelectionManager.createValue(combined, TextRangeValue.pack(cursor, cursor))
                    // As with cut, the edit is reported through onValueChange, then the handles
                    // are reset and the undo manager is marked edited.
                    selectionManager.onValueChange.invoke(newValue)
                    selectionManager.setHandleState(handleState)
                    selectionManager.undoManager?.edited = true
                }
                return unit
            }
        }
    }
}
