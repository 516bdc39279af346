/*
 * Gives the side menu a button that reopens the introductory tutorial by starting IntroActivity.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.Tutorial.IntroActivity;

/**
 * Desde el menú lateral vuelve a abrir el tutorial.
 */
public class Tutoriales extends Fragment {

    public Tutoriales() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutoriales, container, false);
        // The button is looked up in the inflated view, so btnVerTutorial must be in
        // fragment_tutoriales.
        Button verTutorial = (Button) view.findViewById(R.id.btnVerTutorial);
        verTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new activity is started on each tap; the activity holding this fragment stays
                // beneath it in the back stack.
                startActivity(new Intent(getContext(), IntroActivity.class));
            }
        });
        return view;
    }
}
