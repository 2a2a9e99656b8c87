/*
 * Holds one vehicle's record as parsed by Gson, with each field filled from the snake_case key
 * named in @SerializedName, so "owner_name" fills ownerName. Keys missing from the JSON leave
 * their fields null.
 */
package app.owner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleDetails {

    @SerializedName("registration_number")
    @Expose
    public String registrationNumber;

    @SerializedName("rto_name")
    @Expose
    public String rtoName;

    @SerializedName("owner_name")
    @Expose
    public String ownerName;

    @SerializedName("model_name")
    @Expose
    public String modelName;

    @SerializedName("vehicle_class")
    @Expose
    public String vehicleClass;

    @SerializedName("chassis_number")
    @Expose
    public String chassisNumber;

    @SerializedName("engine_number")
    @Expose
    public String engineNumber;

    /**
     * Dates stay as the text received, and no parsing or format check happens here.
     */
    @SerializedName("registration_date")
    @Expose
    public String registrationDate;

    @SerializedName("insurance_upto")
    @Expose
    public String insuranceUpto;

    @SerializedName("fuel_type")
    @Expose
    public String fuelType;

}
