package dev.level;

import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Level;
import dev.app.ui.EditorWindow;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * This class implement the exportation to the Lemmings file format (2048 bytes .lvl file).
 */
public final class LevelFileWriter extends LevelWriter
{
    public LevelFileWriter(final EditorWindow form, final String outputFileName)
    {
        super(form, outputFileName);
    }


    /**
     * Write the level content in the Lemmings file.
     * 
     * @return whether writing was successful or not.
     */
    @Override
    public final boolean writeLevel()
    {
        // sanity check
        System.out.println("DEBUG_WriteLemmingsFile() : writing Lemmings' .lvl file");
        // If the base check fails, nothing is built or written.
        if (!super.writeLevel())
        {
            return false;
        }

        // The layout fills exactly 0x800 bytes: a 0x20 header, 32*8 object bytes, 400*4 terrain
        // bytes, 32*4 steel bytes and a 32-byte name.
        final int filesize = 0x800; // 2048 bytes

        // let's do our job, write content in file now...
        final byte[] data = new byte[filesize];
        byte[] buffer;

        // [00-01] release rate init
        buffer = ByteBuffer.allocate(0x4).putInt(level.getLevelReleaseRateIni()).array();
        // putInt() is big-endian, so bytes [2] and [3] are the low 16 bits in file order. Only
        // those two are kept, so values above 0xFFFF are cut to their low 16 bits. For example,
        // 0x0123 is written as 0x01 0x23.
        data[0x00] = buffer[2];
        data[0x01] = buffer[3];

        // [02-03] nb people out at start
        buffer = ByteBuffer.allocate(0x4).putInt(level.getNbPeopleOutAtStart()).array();
        data[0x02] = buffer[2];
        data[0x03] = buffer[3];

        // [04-05] nb people to rescue
        buffer = ByteBuffer.allocate(0x4).putInt(level.getNbPeopleToRescue()).array();
        data[0x04] = buffer[2];
        data[0x05] = buffer[3];

        // [06-07] time limit (minutes)
        buffer = ByteBuffer.allocate(0x4).putInt(level.getLevelTimeLimit() / 60).array();
        data[0x06] = buffer[2];
        data[0x07] = buffer[3];

        // [08-09] nb climbers
        buffer = ByteBuffer.allocate(0x4).putInt(level.getLevelNbClimbers()).array();
        data[0x08] = buffer[2];
        data[0x09] = buffer[3];

        // [0A-0B] nb floaters
        buffer = ByteBuffer.allocate(0x4).putInt(level.getLevelNbFloaters()).array();
        data[0x0A] = buffer[2];
        data[0x0B] = buffer[3];

        // [0C-0D] nb bombers
        buffer = ByteBuffer.allocate(0x4).putInt(level.getLevelNbBombers()).array();
        data[0x0C] = buffer[2];
        data[0x0D] = buffer[3];

        // [0E-0F] nb blockers
        buffer = ByteBuffer.allocate(0x4).putInt(level.getLevelNbBlockers()).array();
        data[0x0E] = buffer[2];
        data[0x0F] = buffer[3];

        // [10-11] nb builders
        buffer = ByteBuffer.allocate(0x4).putInt(level.getLevelNbBuilders()).array();
        data[0x10] = buffer[2];
        data[0x11] = buffer[3];

        // [12-13] nb bashers
        buffer = ByteBuffer.allocate(0x4).putInt(level.getLevelNbBashers()).array();
        data[0x12] = buffer[2];
        data[0x13] = buffer[3];

        // [14-15] nb miners
        buffer = ByteBuffer.allocate(0x4).putInt(level.getLevelNbMiners()).array();
        data[0x14] = buffer[2];
        data[0x15] = buffer[3];

        // [16-17] nb diggers
        buffer = ByteBuffer.allocate(0x4).putInt(level.getLevelNbDiggers()).array();
        data[0x16] = buffer[2];
        data[0x17] = buffer[3];

        // [18-19] start position X
        buffer = ByteBuffer.allocate(0x4).putInt(level.getStartPosX()).array();
        data[0x18] = buffer[2];
        data[0x19] = buffer[3];

        // [1A-1B] tileset index
        int tilesetIndexInFile = Arrays.asList(Level.tilesetNames).indexOf(level.getLevelTilesetName());
        tilesetIndexInFile--; // the file's tileset index is one below the list index
        buffer = ByteBuffer.allocate(0x4).putInt(tilesetIndexInFile).array();
        data[0x1A] = buffer[2];
        data[0x1B] = buffer[3];

        // [1C-1D] unknown
        buffer = ByteBuffer.allocate(0x4).putInt(0).array();
        data[0x1C] = buffer[2];
        data[0x1D] = buffer[3];

        // [1E-1F] unknown
        buffer = ByteBuffer.allocate(0x4).putInt(0).array();
        data[0x1E] = buffer[2];
        data[0x1F] = buffer[3];

        final List<EntityInLevel> entitiesInLevel = level.getEntitiesInLevel();

        // [20-11F] write objects (32 * 8 bytes)
        // putInt() is big-endian, so bytes [2] and [3] hold the low 16 bits in file order
        int currentObjectStartIndex = 0x20;
        int positionValue;
        byte[] packedPosition = new byte[0x4];
        int j = 0;
        // Objects fill slots in list order. Objects after the 32nd are not written.
        for (final EntityInLevel entity: entitiesInLevel)
        {
            if (entity.getTerrain() == ItemCategory.Object)
            {
                if (j < 32)
                {
                    // [20+j*8] & [20+j*8+1] object X
                    final int objXComputed = (positionValue = entity.getPosition().x) / 2;
                    // Integer division truncates toward zero, so editor X -48 and -49 both land
                    // here. Both are stored as 0xFFF8, which is -8 in 16 bits.
                    if (objXComputed == -24)
                    {
                        // special case: 0xFFF8 is -8
                        packedPosition[2] = (byte) 0xFF;
                        packedPosition[3] = (byte) 0xF8;
                    }
                    else
                    {
                        // Stored X is half the editor X plus 16. For example, X=100 gives 66,
                        // written as 0x00 0x42.
                        packedPosition =
                                ByteBuffer.allocate(0x4).putInt(objXComputed + 0x10).array();
                    }
                    data[currentObjectStartIndex + j * 8] = packedPosition[2];
                    data[currentObjectStartIndex + j * 8 + 1] = packedPosition[3];

                    // [20+j*8+2] & [20+j*8+3] object Y
                    final int objYComputed = (positionValue = entity.getPosition().y) / 2;
                    // Only halved Y values 0..159 (editor Y 0..319) are stored directly. A larger
                    // Y leaves both bytes at 0 from the array's initial state.
                    if (objYComputed >= 0 && objYComputed <= 159)
                    {
                        packedPosition = ByteBuffer.allocate(0x4).putInt(objYComputed).array();
                        data[currentObjectStartIndex + j * 8 + 2] = packedPosition[2];
                        data[currentObjectStartIndex + j * 8 + 3] = packedPosition[3];
                    }
                    // object Y above the top limit
                    else if (objYComputed < 0)
                    {
                        // A negative halved Y is written as 0xFF, then Y+256. For example, -10
                        // gives 0xFF 0xF6.
                        data[currentObjectStartIndex + j * 8 + 2] = (byte) 0xFF;
                        data[currentObjectStartIndex + j * 8 + 3] =
                                ByteBuffer.allocate(0x4).putInt(objYComputed + 256).array()[3];
                    }

                    // [20+j*8+4] & [20+j*8+5] object ID
                    packedPosition = ByteBuffer.allocate(0x4).putInt(entity.getKind()).array();
                    data[currentObjectStartIndex + j * 8 + 4] = packedPosition[2];
                    data[currentObjectStartIndex + j * 8 + 5] = packedPosition[3];

                    // [20+j*8+6] modifier
                    if (entity.isNoOverwrite())
                    {
                        // Only one of these two flags is stored, and no-overwrite takes precedence
                        // over only-on-terrain.
                        data[currentObjectStartIndex + j * 8 + 6] = (byte) 0x80;
                    }
                    else if (entity.isOnlyOnTerrain())
                    {
                        data[currentObjectStartIndex + j * 8 + 6] = (byte) 0x40;
                    }
                    else
                    {
                        data[currentObjectStartIndex + j * 8 + 6] = 0;
                    }

                    // [20+j*8+7] modifier
                    if (entity.isUpDownInverted())
                    {
                        // Bit 7 of this byte marks the upside-down flip. The low nibble is always
                        // 0x0F.
                        data[currentObjectStartIndex + j * 8 + 7] = (byte) 0x8F;
                    }
                    else
                    {
                        data[currentObjectStartIndex + j * 8 + 7] = (byte) 0x0F;
                    }
                    j++;
                }
            }
        }
        // put 0x00 in empty objects slots
        currentObjectStartIndex += j * 8;
        packedPosition = ByteBuffer.allocate(0x4).putInt(0).array();
        for (int k = 0; k < 32 - j; k++)
        {
            for (int l = 0; l < 8; l++)
            {
                data[currentObjectStartIndex + l] = packedPosition[0];
            }
            currentObjectStartIndex += 8;
        }


        // [120-75F] write terrains (additive) (400 * 4 bytes)
        int currentTerrainStartIndex = currentObjectStartIndex;
        j = 0;
        int terrainXComputed;
        int terrainYComputed;
        for (final EntityInLevel entity: entitiesInLevel)
        {
            // [120+(j<<2)] & [120+(j<<2)+1] terrain X
            if (entity.getTerrain() == ItemCategory.Terrain)
            {
                if (j < 400)
                {
                    terrainXComputed = (positionValue = entity.getPosition().x) / 2;
                    // Bits 7..5 of the first byte are later OR'd with flags, so the shifted X must
                    // stay below 0x2000 to keep those flags separate.
                    terrainXComputed += 16; // magic shift...
                    packedPosition =
                            ByteBuffer.allocate(0x4).putInt(terrainXComputed).array();
                    data[currentTerrainStartIndex + (j << 2)] = packedPosition[2];
                    // [120+(j<<2)] modifier flags in the upper bits
                    if (entity.isNoOverwrite())
                    {
                        data[currentTerrainStartIndex + (j << 2)] |= 0x80; // last bit (7th)
                    }
                    if (entity.isUpDownInverted())
                    {
                        data[currentTerrainStartIndex + (j << 2)] |= (byte) 0x40; // bit 6
                    }
                    if (entity.isEraser())
                    {
                        data[currentTerrainStartIndex + (j << 2)] |= (byte) 0x20; // bit 5
                    }
                    data[currentTerrainStartIndex + (j << 2) + 1] = packedPosition[3];

                    // [120+(j<<2)+2] & [120+(j<<2)+3] terrain Y
                    terrainYComputed = (positionValue = entity.getPosition().y) / 2;
                    // + binds tighter than <<, so this is (Y+4)<<3. The nibble shuffle below moves
                    // it left by 4 more, giving (Y+4)<<7 in 16 bits. For example, Y=10 gives 14<<7
                    // = 0x0700, written as 0x07 0x00.
                    packedPosition =
                            ByteBuffer.allocate(0x4).putInt(terrainYComputed + 4 << 3).array();
                    // Compound shifts on a byte cast back to byte, so bits moved past bit 7 are
                    // dropped.
                    packedPosition[2] <<= 4;
                    packedPosition[2] &= 0xFF;
                    packedPosition[2] |= (byte) ((packedPosition[3] >> 4) & 0xF);
                    packedPosition[3] <<= 4;
                    packedPosition[3] &= 0xF8;
                    data[currentTerrainStartIndex + (j << 2) + 2] = packedPosition[2];
                    data[currentTerrainStartIndex + (j << 2) + 3] = packedPosition[3];

                    // terrain ID in the low bits of the last byte
                    data[currentTerrainStartIndex + (j << 2) + 3] &= (byte) 0x80;
                    final int intID = entity.getKind();
                    packedPosition = ByteBuffer.allocate(0x4).putInt(intID).array();
                    data[currentTerrainStartIndex + (j << 2) + 3] |= packedPosition[3];
                    j++;
                }
            }
        }
        // put 0xFF to filling unused terrrains slots
        currentTerrainStartIndex += j << 2;
        for (int k = 0; k < 400 - j; k++)
        {
            for (int l = 0; l < 4; l++)
            {
                data[currentTerrainStartIndex + l] = (byte) 0xFF;
            }
            currentTerrainStartIndex += 4;
        }


        // [760-7DF] write steels (no icon in game) (32 * 4 bytes)
        int currentSteelStartIndex = currentTerrainStartIndex;
        int realWidth;
        int realHeight;
        j = 0;
        for (final EntityInLevel entity: entitiesInLevel)
        {
            // [760+(j<<2)] & [760+(j<<2)+1] steel X-Pos
            if (entity.getTerrain() == ItemCategory.Steel)
            {
                if (j < 32)
                {
                    // The 16-bit pair becomes ((X/2+16)<<1)<<4. For example, X=100 gives 0x0840.
                    // The first byte gets 0x08.
                    packedPosition =
                            ByteBuffer.allocate(0x4).putInt((((positionValue =
                                    entity.getPosition().x) / 2 + 16) << 1)).array();
                    packedPosition[2] <<= 4;
                    packedPosition[2] &= 0xFF;
                    packedPosition[2] |= (packedPosition[3] >> 4) & 0x0F;
                    packedPosition[3] <<= 4;
                    packedPosition[3] &= 0xF0;
                    data[currentSteelStartIndex + (j << 2)] = packedPosition[2];
                    data[currentSteelStartIndex + (j << 2) + 1] = packedPosition[3];

                    // [760+(j<<2)+1] steel Y-Pos in the low bits
                    data[currentSteelStartIndex + (j << 2) + 1] &= 0x80;
                    packedPosition =
                            ByteBuffer.allocate(0x4)
                                    .putInt((positionValue = entity.getPosition().y) / 2
                                            / 4 * 1).array();
                    data[currentSteelStartIndex + (j << 2) + 1] |= packedPosition[3];
                    // + encode the width (size in pixels - 4)
                    realWidth = entity.getSize().width - 4;
                    realWidth /= 2;
                    // + encode the height (size in pixels - 4)
                    realHeight = entity.getSize().height - 4;
                    realHeight /= 2;
                    // [760+(j<<2)+2] width in the high nibble, height in the low nibble
                    packedPosition = ByteBuffer.allocate(0x4).putInt(realWidth / 4 * 1).array();
                    packedPosition[3] <<= 4;
                    packedPosition[3] &= 0xF0;
                    data[currentSteelStartIndex + (j << 2) + 2] = packedPosition[3];
                    packedPosition = ByteBuffer.allocate(0x4).putInt(realHeight / 4 * 1).array();
                    data[currentSteelStartIndex + (j << 2) + 2] |= packedPosition[3];
                    data[currentSteelStartIndex + (j << 2) + 3] = 0x00;// unused
                    j++;
                }
            }
        }
        // put 0x00 to filling unused steel slots
        currentSteelStartIndex += j << 2;
        for (int k = 0; k < 32 - j; k++)
        {
            for (int l = 0; l < 4; l++)
            {
                data[currentSteelStartIndex + l] = (byte) 0x00;
            }
            currentSteelStartIndex += 4;
        }


        // export the level image as png
        exportPng(this.form, this.outputFileName, "png");

        // [7E0-7FF] level's name
        int currentNameStartIndex = currentSteelStartIndex;
        // pad the name to 32 characters
        for (int i = level.getLevelName().length(); i < 32; i++)
        {
            level.setLevelName(level.getLevelName() + " ");
        }
        System.out
                .println("DEBUG_WriteLemmingsFile() : writing Lemmings' .lvl file => level's name=["
                                + level.getLevelName() + "], length="
                                + level.getLevelName().length() + "==?32");
        // The setter trims the padding above away, so the name is padded with spaces here.
        // getBytes() uses the platform default charset. Only the first 32 encoded bytes are
        // copied, so a longer name is cut to fit the 0x800 array.
        final byte[] levelNameBytes = String.format("%-32s", level.getLevelName()).getBytes();
        for (int i = 0; i < Math.min(32, levelNameBytes.length); i++)
        {
            data[currentNameStartIndex++] = levelNameBytes[i];
        }

        // write all in file
        try
        {
            final FileOutputStream fos = new FileOutputStream(this.outputFileName);
            fos.write(data);
            fos.close();

        }
        catch (final IOException e)
        {
            System.out.println("writeLevelFile() #1");
            e.printStackTrace();
            // On an I/O error, false is returned and the PNG already written is left in place.
            return false;
        }

        System.out.println("\r\n === Writing Lemmings file done (filesize=" + filesize
                + " bytes) ===\r\n");
        return true;
    }
}
