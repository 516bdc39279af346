/*
 * Shows the contact screen: the fragment only inflates fragment_contacto into its container and
 * adds no behaviour.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mx.pellevio.lion.com.grupodestinos.R;

/**
 * Fragmento que solo muestra los datos de contacto.
 */
public class Contacto extends Fragment {

    public Contacto() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contacto, container, false);
    }
}
