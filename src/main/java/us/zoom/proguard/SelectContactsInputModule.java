/*
 * Runs a contact picker text field in which chosen contacts appear as ContactSpan chips followed
 * by free query text. bindParams wires it up. Each edit goes straight to onTextEdited, then a
 * posted pass moves stray text behind the last chip, extracts the trailing query, schedules it for
 * the callback and reports it through onQueryEdited. Deleting text that covers chips removes their
 * contacts through the callback. The done or Enter action can turn a typed email into a contact.
 * All posted or scheduled work goes through viewOwner and is skipped when it is null.
 */
package us.zoom.proguard;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.ContactSelectionCallback;
import us.zoom.zmsg.dataflow.MMFragmentModule;

public abstract class SelectContactsInputModule extends MMFragmentModule implements View.OnClickListener {

   private final ZMEditText editText;
   private final ContactSelectionCallback contactSelectCallback;
   private final SelectContactsParamter params;
   /**
    * One shared runnable holds the latest query, so a scheduled run delivers whatever was stored
    * last, not the value current when it was scheduled.
    */
   private final QueryRunnable pendingQuery = new QueryRunnable();

   public SelectContactsInputModule(ZMEditText editText, ContactSelectionCallback contactSelectCallback, SelectContactsParamter params) {
      this.editText = editText;
      this.contactSelectCallback = contactSelectCallback;
      this.params = params;
   }

   protected abstract void onQueryEdited(Editable editable, String query);

   protected abstract void onTextEdited(CharSequence text);

   protected abstract void onItemsRemoved(boolean changed);

   @Override
   public void onClick(View view) {
      this.editText.requestFocus();
      KeyboardUtils.showSoftKeyboard(this.getContext(), this.editText);
   }

   @Override
   protected void requestInitialFocus() {
      // Focus and keyboard follow after a delay of 100, and only when params exist and
      // inviteChannel is false.
      if (this.viewOwner != null) {
         this.viewOwner.postDelayed(new Runnable() {
            @Override
            public void run() {
               if (SelectContactsInputModule.this.params != null && !SelectContactsInputModule.this.params.inviteChannel) {
                  SelectContactsInputModule.this.editText.requestFocus();
                  KeyboardUtils.showSoftKeyboard(SelectContactsInputModule.this.getContext(), SelectContactsInputModule.this.editText);
               }
            }
         }, 100L);
      }

   }

   /**
    * Returns the text after the end of the last span in the array getSpans gives, or all text when
    * there is no ContactSpan. Example: in "Ann Bob jo" with chips over 0..4 and 4..8, the result
    * is "jo"; a last chip ending at the text end gives "".
    */
   public String getTrailingText() {
      Editable editable = this.editText.getText();
      ContactSpan[] spans = editable.getSpans(0, editable.length(), ContactSpan.class);
      String query;
      if (spans.length == 0) {
         query = editable.toString();
      } else {
         int queryStart = editable.getSpanEnd(spans[spans.length - 1]);
         int length = editable.length();
         if (queryStart < length) {
            query = editable.subSequence(queryStart, length).toString();
         } else {
            query = "";
         }
      }

      return query;
   }

   /**
    * Installs the click, text and editor-action listeners; a null params keeps the current hint
    * but the listeners are still installed.
    */
   public void bindParams(SelectContactsParamter params) {
      if (params != null) {
         String hint = params.editHint;
         if (hint == null) {
            hint = "";
         }

         this.editText.setHint(hint);
      }

      this.editText.setOnClickListener(this);
      this.editText.setSelected(true);
      this.editText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(final CharSequence s, int start, int count, final int after) {
            // Text is being deleted: unselect the contacts whose chips fall into the deleted range.
            if (after < count) {
               // Only the removed tail of the range is searched: deleting one character at 9 gives
               // count 1, after 0 and range 9..10.
               final ContactSpan[] spans = SelectContactsInputModule.this.editText.getText().getSpans(start + after, start + count, ContactSpan.class);
               if (spans.length == 0) {
                  return;
               }

               if (SelectContactsInputModule.this.viewOwner == null) {
                  return;
               }

               // Contacts are removed on a later posted turn, once the edit is applied;
               // onItemsRemoved still runs, with false, when no span held an item.
               SelectContactsInputModule.this.viewOwner.post(new Runnable() {
                  @Override
                  public void run() {
                     boolean changed = false;
                     ContactSpan[] removedSpans = spans;
                     int spanCount = removedSpans.length;

                     for(int i = 0; i < spanCount; ++i) {
                        ContactSpan span = removedSpans[i];
                        MMSelectContactsListItem item = span.getContactItem();
                        if (item != null) {
                           changed = true;
                           if (SelectContactsInputModule.this.contactSelectCallback != null) {
                              SelectContactsInputModule.this.contactSelectCallback.removeContact(item);
                           }
                        }
                     }

                     SelectContactsInputModule.this.onItemsRemoved(changed);
                  }
               });
            }

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            SelectContactsInputModule.this.onTextEdited(s);
         }

         @Override
         public void afterTextChanged(final Editable s) {
            if (SelectContactsInputModule.this.viewOwner == null) {
               return;
            }

            // Order matters: normalizing first makes getTrailingText see all free text behind the
            // last chip, and the query is posted before subclasses hear of it.
            SelectContactsInputModule.this.viewOwner.post(new Runnable() {
               @Override
               public void run() {
                  SelectContactsInputModule.this.normalizeSpans();
                  String query = SelectContactsInputModule.this.getTrailingText();
                  SelectContactsInputModule.this.postQuery(query);
                  SelectContactsInputModule.this.onQueryEdited(s, query);
               }
            });
         }
      });
      this.editText.setMovementMethod(MovementMethods.getInstance());
      this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Without an event only actionId 6 goes on; the next condition short-circuits on 6, so
            // a null event is never read.
            if (event == null && actionId != 6) {
               return false;
            } else if (actionId == 6 || event.getKeyCode() == 66 && event.getAction() == 0) {
               if (SelectContactsInputModule.this.params != null && SelectContactsInputModule.this.params.isAlternativeHost) {
                  SelectContactsInputModule.this.addEmailContact();
               }

               // A matching action is consumed even when isAlternativeHost is false and nothing is
               // added.
               return true;
            } else {
               return false;
            }
         }
      });
   }

   /**
    * Null becomes empty. A run is scheduled only when the query differs from the one last stored,
    * so re-reading an unchanged "jo" schedules nothing; without viewOwner the query is stored but
    * not scheduled.
    */
   private void postQuery(String query) {
      if (query == null) {
         query = "";
      }

      if (!query.equals(pendingQuery.getQuery())) {
         pendingQuery.setQuery(query);
         if (this.viewOwner != null) {
            this.viewOwner.schedule(pendingQuery, 300L);
         }
      }

   }

   // Moves plain text typed between contact chips to the end, after the last chip.
   private void normalizeSpans() {
      Editable editable = editText.getEditableText();
      ContactSpan[] spans = SafeStringUtil.getAllSpans(editable, ContactSpan.class);
      if (spans != null && spans.length != 0) {
         boolean modified = false;
         SpannableStringBuilder sb = new SpannableStringBuilder(editable);

         for(int i = 0; i < spans.length; ++i) {
            int start = sb.getSpanStart(spans[i]);
            int blockStart;
            if (i == 0) {
               blockStart = 0;
            } else {
               blockStart = sb.getSpanEnd(spans[i - 1]);
            }

            // Example: in "[Ann]xy[Bob]" the second chip starts two characters after the first
            // ends, so "xy" is cut and reinserted at the end of [Bob], giving "[Ann][Bob]xy"; text
            // before the first chip moves the same way.
            if (start != blockStart) {
               CharSequence toMove = sb.subSequence(blockStart, start);
               sb.replace(blockStart, start, "");
               // The last chip's end is read after the cut, since removing the block shifts it
               // left.
               int lastIndex = sb.getSpanEnd(spans[spans.length - 1]);
               sb.replace(lastIndex, lastIndex, toMove);
               modified = true;
            }
         }

         if (modified) {
            // setText fires the text watcher again, which posts another normalize-and-query pass;
            // the cursor goes to the end.
            this.editText.setText(sb);
            this.editText.setSelection(sb.length());
         }

      }
   }

   private void addEmailContact() {
      // The trimmed trailing text must pass isValidEmail; a missing service, a result of another
      // type or no callback adds nothing.
      String email_content = SafeStringUtil.safeString(this.getTrailingText()).trim();
      if (SafeStringUtil.isValidEmail(email_content)) {
         IMainService zmMainService = ModuleServiceLocator.getInstance().getService(IMainService.class);
         if (zmMainService != null) {
            Object item = zmMainService.transformEmailToMMSelectContactsListItem(email_content);
            if (item instanceof MMSelectContactsListItem) {
               ((MMSelectContactsListItem)item).setManualInput(true);
               if (this.contactSelectCallback != null) {
                  this.contactSelectCallback.addContact((MMSelectContactsListItem)item);
               }
            }

         }
      }
   }

   public class QueryRunnable implements Runnable {
      private String query = "";

      public String getQuery() {
         return this.query;
      }

      public void setQuery(String query) {
         // Null is stored as empty, so postQuery's equals check never meets null.
         this.query = query == null ? "" : query;
      }

      @Override
      public void run() {
         // With no callback the query is dropped.
         if (SelectContactsInputModule.this.contactSelectCallback != null) {
            SelectContactsInputModule.this.contactSelectCallback.onQueryChanged(this.query);
         }

      }
   }
}
