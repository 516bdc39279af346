/*
 * Extends TextView with one extra setText overload that can justify its text; the three
 * constructors only pass through to TextView, so the view works from code and from XML layouts.
 */
package mx.pellevio.lion.com.grupodestinos.Utilidades;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView que puede mostrar su texto justificado.
 */
public class TextViewEx extends TextView {

    public TextViewEx(Context context) {
        super(context);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //Muestra el texto justificado cuando justificar es true (desde Android 8.0)
    public void setText(String texto, boolean justificar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing false sets NONE, which undoes an earlier justification on the same view.
            setJustificationMode(justificar ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
        }
        // With one argument this resolves to TextView's setText(CharSequence), not back to this
        // method.
        setText(texto);
    }
}
