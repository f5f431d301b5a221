/*
 * Callback for entered text; edited is true when the dialog was opened prefilled.
 */
package alnelin.bookcovermakerpro.AppInterface;

public interface OnItemAddedListener {	
	
     void onTextSelected( String text, Boolean edited);
   
}
