/*
 * Shows vehicles in a RecyclerView, one row each with model, licence and a date shown only for
 * inactive vehicles. The adapter keeps its own copy of the list, which updateVehicles replaces
 * wholesale, and reports row taps to the supplied callback.
 */
package app.myvehicles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VehicleListItemBinding
import org.joda.time.DateTime
import vehicles.Vehicle

internal class VehicleAdapter(
    vehicles: List<Vehicle>,
    private val onClickListener: (vehicle: Vehicle) -> Unit
) : RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder>() {

    /**
     * Copied so later changes to the caller's list do not reach the adapter until updateVehicles
     * is called.
     */
    private val vehicles: MutableList<Vehicle> = ArrayList(vehicles)

    internal class VehicleViewHolder(val binding: VehicleListItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateVehicles(newVehicles: List<Vehicle>) {
        vehicles.clear()
        vehicles.addAll(newVehicles)
        // Redraws every row, because the whole list was replaced.
        notifyDataSetChanged()
    }

    private fun onVehicleClicked(vehicle: Vehicle, v: View) {
        onClickListener(vehicle)
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        return VehicleViewHolder(
            VehicleListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val vehicle = vehicles[position]
        // Activity is checked against the time of each bind, so a row's state changes only when
        // that row is rebound.
        val today = DateTime.now()
        val isActive = vehicle.isActiveOn(today)
        holder.binding.vehicleModelValue.text = vehicle.model
        holder.binding.vehicleLicenseValue.text = vehicle.license
        holder.binding.vehicleCoolDownEndValue.text = vehicle.startDate.toString("dd.MM.yyyy")
        // The label and the start date, formatted as day.month.year, both appear only when the
        // vehicle is not active today.
        holder.binding.vehicleCoolDownEnd.visibility = if (!isActive) View.VISIBLE else View.GONE
        holder.binding.vehicleCoolDownEndValue.visibility = if (isActive) View.GONE else View.VISIBLE
        holder.binding.root.setOnClickListener { v -> onVehicleClicked(vehicle, v) }
    }

    companion object
}
