/*
 * Renders one page entry of a Compose lazy list as a text option row, called once per item with
 * the item scope, the item index, a composer and change flags. invoke builds a dirty mask from
 * those flags and either skips the item or builds a label from the page's number and title. It
 * marks the row selected when the index matches selectedIndex, and current when the page's cid
 * equals selectedKey. A remembered PageSelectListener wraps onPageSelected and the index, so the
 * same listener object is reused until either of them changes.
 */
package unnamed;

import kotlin.text.StringsKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import java.util.List;

public final class PageTabItem implements Function4 {
   public final List items;
   public final int selectedIndex;
   public final long selectedKey;
   public final Function1 onPageSelected;

   public PageTabItem(List items, int selectedIndex, long selectedKey, Function1 onPageSelected) {
      this.items = items;
      this.selectedIndex = selectedIndex;
      this.selectedKey = selectedKey;
      this.onPageSelected = onPageSelected;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      LazyItemScope scope = (LazyItemScope)scopeArg;
      int index = ((Number)indexArg).intValue();
      UiComposer composer = UiComposer.of(composerArg);
      int changedFlags = ((Number)changedArg).intValue();
      // Change flags for the scope (bits 1-2) and the index (bits 4-5)
      int dirty;
      // When bits 1-2 are both zero the caller did not report the scope's state, so the composer
      // compares it: 4 means changed, 2 means unchanged.
      if ((changedFlags & 6) == 0) {
         dirty = (composer.changed(scope) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }

      if ((changedFlags & 48) == 0) {
         dirty |= composer.changed(index) ? 32 : 16;
      }

      // The body is skipped only when scope and index are both flagged unchanged (2 and 16), bit
      // 128 is set and bit 0 is clear, which together give 146.
      if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         PageInfo page = (PageInfo)this.items.get(index);
         composer.startReplaceGroup(-671884466);
         int number = page.getNumber();
         String title = page.getTitle();
         int displayNumber;
         // A page number of zero or less falls back to the one-based position, so index 2 with
         // number 0 yields P3.
         if (number > 0) {
            displayNumber = number;
         } else {
            displayNumber = index + 1;
         }

         String label;
         // A blank title gives just "P3"; otherwise the label becomes "P3 Intro".
         if (StringsKt.isBlank(title)) {
            label = "P" + displayNumber;
         } else {
            StringBuilder builder = new StringBuilder("P");
            builder.append(displayNumber);
            builder.append(' ');
            builder.append(title);
            label = builder.toString();
         }

         label = LabelText.resolve(label, composer);
         boolean selected = this.selectedIndex == index;
         // Current is judged by page id, independently of the positional selection above, so both
         // flags may differ.
         boolean current = page.getCid() == this.selectedKey;

         Function1 handler = this.onPageSelected;
         Function0 listener = null;
         // Different group keys for the null and non-null handler keep the composer's slots for
         // each branch separate.
         if (handler == null) {
            composer.startReplaceGroup(-671681139);
         } else {
            composer.startReplaceGroup(-671681138);
            // The cached listener is rebuilt if the handler changed or the index is dirty, whether
            // the flags report it directly or the composer has to compare it.
            boolean invalid = composer.changed(handler)
                  | (((dirty & 112) ^ 48) > 32 && composer.changed(index) || (dirty & 48) == 32);
            Object remembered = composer.rememberedValue();
            // On first composition the slot holds the empty sentinel, so a listener is always
            // created then.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
               remembered = new PageSelectListener(handler, index, 0);
               composer.updateRememberedValue(remembered);
            }

            listener = (Function0)remembered;
         }

         // Closes the group opened by whichever branch ran; the next endGroup closes the
         // page-level group.
         composer.endGroup(false);
         PlayerUiKt.textOptionRow(label, selected, current, listener, composer, 0);
         composer.endGroup(false);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
