/*
 * Shows the privacy notice. The fragment's only work is inflating fragment_aviso_privacidad, with
 * attachToRoot false, so the fragment system adds the returned view to the container itself.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mx.pellevio.lion.com.grupodestinos.R;

public class Aviso_privacidad extends Fragment {
    public Aviso_privacidad() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_aviso_privacidad, container, false);
    }
}
